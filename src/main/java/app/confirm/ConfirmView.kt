/*
 * Presenter contract that adds submitting a confirmation code to a tagged presenter.
 */
package app.confirm

import app.mvp.TaggedPresenter

interface ConfirmView<View : DeleteConfirmView> : TaggedPresenter<View> {

    fun confirm(confirmationCode: String)

}
