/*
 * Callbacks for the create-account screen: progress with an optional error, and a login error.
 */
package onboarding

import app.mvp.CaptchaView

interface CreateAccountView : CaptchaView {

    fun showCreateAccountProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showLoginError()
}
