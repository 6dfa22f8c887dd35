/*
 * View contract that adds a deleted-state callback and error display to a loading view.
 */
package app.confirm

import app.mvp.LoadingView

interface DeleteConfirmView : LoadingView {

    fun showDeleted()

    fun showError(error: Throwable)

}
