/*
 * Action view that can additionally show a cancel dialog on request.
 */
package app.presenter.event

interface CancelEventView : ActionView {

    fun showCancelDialog()

}
