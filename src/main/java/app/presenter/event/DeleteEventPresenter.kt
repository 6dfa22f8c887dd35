/*
 * Deletes an event, following the same flow as BaseEventPresenter but reporting through
 * DeleteEventView's own progress callback instead of ActionView's.
 */
package app.presenter.event

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeWith
import app.rx.SubscriptionManager
import chat2.FileUploadHost

class DeleteEventPresenter<View : DeleteEventView>(
    private val useCases: FileUploadHost,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedDeleteEventPresenter<View> {

    /**
     * Unlike BaseEventPresenter, the id is stored as given, without checking the local database.
     */
    override var eventId = -1L

    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()
        view?.onDeleteEventProgress(false)
    }

    /**
     * Errors stop progress and hand the error to the view in one call.
     */
    override fun showError(error: Throwable) {
        view?.onDeleteEventProgress(false, error)
    }

    override fun subscribe2() {
        view?.onDeleteEventProgress(true)
        subscribe(getObservableId(), this)
    }

    fun deleteEvent() {
        view?.onDeleteEventProgress(true)
        addDisposable(subscribeWith(useCases.deleteEvent(eventId), this))
    }


}
