/*
 * Presenter contract for a tagged screen that submits an entered confirmation code.
 */
package auth.presenter

import app.mvp.TaggedPresenter

interface TwoFactorCodeView<View : LoginCodeRequestView> : TaggedPresenter<View> {
    fun confirmCode(code: String)
}
