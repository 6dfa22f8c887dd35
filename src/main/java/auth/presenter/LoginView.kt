/*
 * Two-factor code presenter contract that also takes the login to confirm.
 */
package auth.presenter

interface LoginView<View : AuthResultView> : TwoFactorCodeView<View> {
    fun setLogin(login: String)
}
