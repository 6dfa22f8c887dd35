/*
 * Captcha-capable view for the birthday step: it shows the name, the birthday, progress and
 * errors, and it opens the next step.
 */
package patientprofile

import app.mvp.CaptchaView

interface PatientBirthdayView : CaptchaView {
    fun showName(firstName: String?, lastName: String?, patronymic: String?)
    fun showBirthday(birthday: Long?)
    fun showProgress()
    fun showError(t: Throwable)
    fun openNextStep(patientId: Long)
}
