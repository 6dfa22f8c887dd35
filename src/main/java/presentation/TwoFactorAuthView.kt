/*
 * Declares the loading and error callbacks for the two-factor screen.
 */
package presentation

import app.mvp.CaptchaView

public interface TwoFactorAuthView : CaptchaView {
    public fun showLoading()

    public fun hideLoading()

    public fun showError(error: Throwable)
}
