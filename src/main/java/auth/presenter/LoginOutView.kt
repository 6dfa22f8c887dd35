/*
 * Presenter contract that takes the login for the login-out request.
 */
package auth.presenter

import app.mvp.TaggedPresenter2

interface LoginOutView<View : LoginOutResultView> : TaggedPresenter2<View> {
    fun setLogin(login: String)
}
