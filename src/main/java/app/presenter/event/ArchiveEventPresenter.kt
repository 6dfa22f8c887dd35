/*
 * Archives the current event through FileUploadHost, reusing BaseEventPresenter's progress and
 * error handling for the view.
 */
package app.presenter.event

import app.mvp.subscribeWith
import app.rx.SubscriptionManager
import chat2.FileUploadHost

class ArchiveEventPresenter<View : ArchiveEventView>(
    private val useCases: FileUploadHost,
    processor: SubscriptionManager
) : BaseEventPresenter<View>(processor), TaggedEventPresenter<View> {

    override fun onNext(result: Unit) {
    }

    /**
     * Shows progress before subscribing; completion or an error later turns it off.
     */
    fun archiveEvent() {
        view?.onActionProgress(true)
        addDisposable(subscribeWith(useCases.archiveEvent(eventId), this))
    }
}
