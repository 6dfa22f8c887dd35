/*
 * Extends the base captcha view with an explicit dismissal callback.
 */
package app.navigation3

interface CaptchaView : app.mvp.CaptchaView {
    fun dismissCaptcha()
}
