/*
 * Tagged presenter contract for login screens that adds a login setter.
 */
package auth.presenter

import app.mvp.TaggedPresenter2

interface LoginPresenterContract<View : LoginView2> : TaggedPresenter2<View> {

    fun setLogin(login: String)
}
