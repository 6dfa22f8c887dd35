/*
 * Checks whether clinic system chat notifications exist by watching a chat count stream, and tells
 * the view when that check starts and stops. subscribe turns progress on before handing the stored
 * observableId to resubscribe. onComplete and showError both turn progress off, and showError also
 * passes the error along. Only a positive count calls showSuccess; a count of zero leaves the view
 * unchanged.
 */
package renmerix

import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.ChatCountRepository
import app.rx.SubscriptionManager

class RenmeRixPresenter<View : RenmeRixView>(
        private val usecases: ChatCountRepository,
        uiProcessor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Int>(uiProcessor), RenmeRixContract<View> {

    override fun subscribe() {
        view?.onClinicSystemChatNotificationsAvailabilityCheckProgress(isInProgress = true)
        resubscribe(observableId, this)
    }

    override fun onComplete() {
        view?.onClinicSystemChatNotificationsAvailabilityCheckProgress(isInProgress = false)
        super.onComplete()
    }

    override fun onNext(result: Int) {
        if (result > 0) view?.showSuccess()
    }

    override fun start() {
        super.start()
    }

    override fun showError(error: Throwable) {
        view?.onClinicSystemChatNotificationsAvailabilityCheckProgress(isInProgress = false, error = error)
    }
}
