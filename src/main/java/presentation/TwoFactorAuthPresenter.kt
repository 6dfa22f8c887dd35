/*
 * Sends the switch state through setPushEnabled, shows loading on the view while the request runs
 * and on resubscribe, and hides it when the request completes.
 */
package presentation

import app.realm.cache.ProfileSettingsRepository
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.request
import app.rx.SubscriptionManager

public class TwoFactorAuthPresenter<View : TwoFactorAuthView>(
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TwoFactorAuthContract<View> {

    override fun showError(error: Throwable) {
        // Reports only the error; in this class hideLoading is called only from onComplete.
        view?.showError(error)
    }

    override fun subscribe() {
        view?.showLoading()
        subscribe(getObservableId(), this)
    }

    /**
     * The request yields Unit, so each emitted item is ignored.
     */
    override fun onNext(result: Unit): Unit = Unit

    override fun onComplete() {
        super.onComplete()

        view?.hideLoading()
    }

    public fun onTwoFactorAuthStateChanged(isEnabled: Boolean) {
        view?.showLoading()
        addSubscription(request(usecases.setPushEnabled(isEnabled), this))
    }
}
