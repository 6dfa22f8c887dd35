/*
 * View callbacks for the three post-login steps the presenter can open.
 */
package app.navigation3

interface PostLoginView : app.mvp.CaptchaView {
    fun openConfirmCode()
    fun openAcceptTerms(isRegistration: Boolean)
    fun openPasswordChange()
}
