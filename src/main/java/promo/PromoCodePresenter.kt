/*
 * Fetches the promo code from the clinics API each time the view becomes ready, keeps the latest
 * value and shows it.
 */
package promo

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class PromoCodePresenter<View : PromoCodeView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, String>(processor), PromoCodeContract<View> {

    /**
     * Null until the first result arrives, and only this presenter can set it.
     */
    var promoCode: String? = null
        private set

    fun loadPromoCodes() {
        // Cancels any earlier request under this presenter's observable id, so repeated view
        // readiness does not stack subscriptions.
        unsubscribe(getObservableId())
        addSubscription(subscribeFlowable(usecases.getPromoCodes(), this))
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        loadPromoCodes()
    }

    override fun onNext(result: String) {
        promoCode = result
        view?.showPromoCode(result)
    }

}
