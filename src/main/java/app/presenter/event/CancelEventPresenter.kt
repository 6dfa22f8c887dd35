/*
 * Cancels the current event in two steps: onCancelRequested asks the view to show its cancel
 * dialog, and cancelEvent sends the request.
 */
package app.presenter.event

import app.mvp.subscribeWith
import app.rx.SubscriptionManager
import chat2.FileUploadHost

class CancelEventPresenter<View : CancelEventView>(
    private val useCases: FileUploadHost,
    processor: SubscriptionManager
) : BaseEventPresenter<View>(processor), TaggedEventPresenter<View> {

    fun onCancelRequested() {
        view?.showCancelDialog()
    }

    /**
     * eventId is -1 here unless the event was found in the local database.
     */
    fun cancelEvent() {
        view?.onActionProgress(true)
        addDisposable(subscribeWith(useCases.cancelEvent(eventId), this))
    }

}
