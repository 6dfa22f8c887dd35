/*
 * Code-entry view with three navigation targets used after login.
 */
package auth.presenter

interface LoginCodeView: LoginCodeRequestView {

    fun openMain()

    fun openChangePassword()

    fun openConfirmCode()

}
