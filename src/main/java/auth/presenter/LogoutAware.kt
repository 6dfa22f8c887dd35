package auth.presenter

import app.mvp.CaptchaView

/**
 * A screen that can be logged out from; the logout presenter shows and ends its loading state
 * through these calls, which do nothing unless the screen overrides them.
 */
interface LogoutAware : CaptchaView {
    fun onLogoutStarted() {}

    fun onLoadingComplete() {}
}
