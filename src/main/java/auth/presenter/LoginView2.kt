/*
 * Loading view for login: error display, email display, and three navigation targets.
 */
package auth.presenter

import app.mvp.LoadingView

interface LoginView2 : LoadingView {

    fun showLoginError()

    fun showEmail(email: String)

    fun openMain()

    fun openChangePassword()

    fun openConfirmCode()
}
