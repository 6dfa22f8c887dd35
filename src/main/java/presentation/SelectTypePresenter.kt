/*
 * Requests a verification code for the chosen issuer type and sends nothing back to the view,
 * whether the request succeeds or fails.
 */
package presentation

import app.realm.cache.ProfileSettingsRepository
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.request
import app.rx.SubscriptionManager
import app.security2.IssuerState

public class SelectTypePresenter<View>(
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<View, Unit>(processor), SelectTypeContract<View> {

    /**
     * Errors are dropped, so a failed send leaves the view unchanged.
     */
    override fun showError(error: Throwable): Unit = Unit

    override fun subscribe() {
        // Resubscribes to the same request without showing any loading state.
        subscribe(getObservableId(), this)
    }

    public fun selectType(type: IssuerState) {
        addSubscription(request(usecases.sendVerificationCode(type), this))
    }

    override fun onNext(result: Unit): Unit = Unit

    override fun onComplete() {
        super.onComplete()
    }
}
