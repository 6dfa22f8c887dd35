/*
 * Loads the patient's payment cards for the current merchant, replaces every locally cached card
 * model with the loaded list in one Realm transaction, and then shows the cards on the view.
 * loadCards starts the stream and keeps its id in observableId, and subscribe reattaches to that
 * same stream. onNext only stores the list, while onComplete renders it and hides progress.
 * showError hides progress and does nothing else.
 */
package payment.methods

import app.cache.ModelCacher
import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import billing.PaymentMethod
import chat2.PatientClinicsApi
import io.realm.f1_2
import me.ondoc.data.models.PaymentCardModel

class MultiCardPresenter<V : PaymentCardsView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<V, List<PaymentCardModel>>(processor), TaggedPresenter<V> {

    /**
     * Null until the first onNext, and onComplete treats null as an empty list.
     */
    private var cards: List<PaymentCardModel>? = null
    /**
     * Stays 0 until setMerchantId is called, and loadCards sends it as given.
     */
    private var merchantId: Long = 0

    fun loadCards() {
        view?.showProgress(true)
        usecases.endpoints.getPaymentCards(merchantId)
            .map {
                // Replace the cached cards with the loaded ones
                f1_2.a().use { realm ->
                    try {
                        realm.beginTransaction()
                        PaymentCardModel
                            .findAll(realm)
                            .deleteAllFromRealm()

                        it.forEach { card ->
                            ModelCacher.cacheOrNullIn(realm, card)
                        }
                        realm.commitTransaction()
                    } catch (e: Throwable) {
                        // On failure the transaction is rolled back, which keeps the old cached
                        // cards. The error is rethrown to the stream, where showError ends the progress.
                        if (realm.isInTransaction) {
                            realm.cancelTransaction()
                        }
                        throw e
                    }
                }
                // Hands the loaded list on unchanged, so onNext gets the same cards that were
                // cached.
                it
            }
            .withIoSchedulers()
            .subscribeSingle(this)
            .also { observableId = it }
    }

    public override fun showError(throwable: Throwable) {
        view?.showProgress(false)
    }

    override fun subscribe() {
        // Uses the id that loadCards stored, so it reattaches to the load already in progress.
        subscribeObservable(observableId, this)
    }

    override fun onNext(model: List<PaymentCardModel>) {
        cards = model
    }

    override fun onComplete() {
        super.onComplete()
        view?.showCards(cards?.map { PaymentMethod.fromModel(it) } ?: emptyList())
        // The add-card control shows only below 20 cards: 19 cards show it, 20 hide it, and null
        // counts as 0.
        view?.setAddCardVisible((cards?.size ?: 0) < 20)
        view?.showProgress(false)
    }

    fun setMerchantId(merchantId: Long) {
        this.merchantId = merchantId
    }
}
