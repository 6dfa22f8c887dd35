/*
 * View that shows progress with an optional error, and the policy number.
 */
package patientprofile

import app.mvp.CaptchaView

interface PolisOmsView : CaptchaView {
    fun showProgress(inProgress: Boolean, t: Throwable? = null)
    fun showPolisNumber(polis: String?)
}
