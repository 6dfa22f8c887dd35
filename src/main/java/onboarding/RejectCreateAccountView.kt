/*
 * Progress callback, with an optional error, for the reject-account screen.
 */
package onboarding

import app.mvp.CaptchaView

interface RejectCreateAccountView : CaptchaView {

    fun showRejectCreateAccountProgress(isInProgress: Boolean, error: Throwable? = null)
}
