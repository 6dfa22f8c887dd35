/*
 * Confirms the current event, running the request on IO schedulers and treating API errors
 * differently from other failures.
 */
package app.presenter.event

import app.mvp.subscribeWith
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import chat2.FileUploadHost
import presenter.ReferralState
import seldeza.ApiException2

class ConfirmEventPresenter<View : ReferralState>(
    private val useCases: FileUploadHost,
    processor: SubscriptionManager
) : BaseEventPresenter<View>(processor), TaggedEventPresenter<View> {

    fun confirmEvent() {
        view?.onActionProgress(true)
        subscribeWith(useCases.confirmEvent(eventId).withIoSchedulers(), this)
    }

    override fun showError(error: Throwable) {
        // An ApiException2 only stops the progress indicator and is not passed to the view; any
        // other error goes through the base handler.
        if (error is ApiException2) {
            view?.onActionProgress(false)
        } else {
            super.showError(error)
        }
    }
}
