/*
 * Only hideProgress2 must be implemented; the other callbacks default to doing nothing.
 */
package app.mvp

interface CaptchaView {

    fun hideProgress2()

    fun showCaptcha(captchaMethod: CaptchaConfig) {}

    fun showError(error: String) {}

    fun setVisible3(isVisible: Boolean) {}

}
