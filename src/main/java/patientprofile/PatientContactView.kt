/*
 * Captcha-capable view that shows progress, errors, a named step out of a total, and completion.
 */
package patientprofile

import app.mvp.CaptchaView

interface PatientContactView : CaptchaView {
    fun showProgress(inProgress: Boolean)
    fun showError(t: Throwable)
    fun showStep(stepName: String, step: Int, totalSteps: Int)
    fun showDone()
}
