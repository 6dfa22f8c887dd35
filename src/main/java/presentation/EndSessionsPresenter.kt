/*
 * Runs a request that ends the user's sessions and reports progress through the view's single
 * callback. Starting or resubscribing reports processing, a failure reports processing together
 * with the error, and completion reports that processing has finished.
 */
package presentation

import app.realm.cache.ProfileSettingsRepository
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.request
import app.rx.SubscriptionManager

public class EndSessionsPresenter<View : EndSessionsView>(
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<View, Unit>(processor), EndSessionsContract<View> {

    override fun showError(error: Throwable) {
        // Passes true along with the error; in this class only onComplete sends false.
        view?.onEndSessionsProcessing(true, error)
    }

    override fun subscribe() {
        view?.onEndSessionsProcessing(true)
        subscribe(getObservableId(), this)
    }

    /**
     * The request yields Unit, so each emitted item is ignored.
     */
    override fun onNext(result: Unit): Unit = Unit

    public fun endSessions() {
        view?.onEndSessionsProcessing(true)
        // The subscription is added to the presenter, which registers it with the base class.
        addSubscription(request(usecases.endSessions(), this))
    }

    override fun onComplete() {
        super.onComplete()

        view?.onEndSessionsProcessing(false)
    }
}
