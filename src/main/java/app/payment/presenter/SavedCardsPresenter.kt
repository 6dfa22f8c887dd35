/*
 * Loads a merchant's saved payment cards together with a new transaction and shows a saved-card
 * transaction, an empty list or a new-card transaction. loadCards uses the merchant id set by
 * setMerchantId, or else the first merchant from getMerchants. It then fetches that merchant's
 * cards and a transaction id and folds them into a Result. onNext stores the Result and onComplete
 * draws it through updateView, while setShowNewCard switches the view and forces a refresh. Only
 * the arguments map goes into saved state, so the result is not kept across recreation.
 */
package app.payment.presenter

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.createSubscription
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import appointment.ArgsAware
import io.reactivex.Flowable
import me.ondoc.data.models.PaymentCardModel
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.MerchantSettingsId
import me.ondoc.patient.data.models.PaymentInfoWrapper
import payment.ui.PaymentCardView
import payment.ui.PaymentPresenter

class SavedCardsPresenter<View : PaymentCardView>(private val endpoints: PatientEndpoints,
                                                  processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, SavedCardsPresenter.Result>(processor), PaymentPresenter<View>, ArgsAware {

    private var result: Result? = null
    private var lastInvoiceId: Long? = null
    /**
     * Stays null until a caller sets it or the first result arrives; onNext fills it only while
     * null, so a caller's choice is kept.
     */
    private var showNewCard: Boolean? = null
    private var merchantId: Long? = null
    private var stateArgs: HashMap<String, Any>? = null
    /**
     * When false, hasSavedCards comes out false even if cards exist.
     */
    private var savedCardsEnabled = true

    private val argsStateKey = "ARGUMENTS_OUT_STATE"

    override fun showError(error: Throwable) {
        view?.onPaymentCardDetailsProgress(false, error)
    }

    override fun subscribe() {
        view?.onPaymentCardDetailsProgress(true)
        resubscribe(getObservableId(), this)
    }

    internal fun canUseSavedCards(): Boolean {
        return savedCardsEnabled
    }

    override fun onNext(result: Result) {
        this.result = result

        if (showNewCard == null) {
            showNewCard = !result.hasSavedCards
        }

        result.paymentInfo?.apply {
            // Every loaded transaction has saving the card turned off before it is drawn.
            transactionInfo.allowSaveCard = false
        }
    }


    fun hideProgress() {
        view?.hideProgress()
    }

    fun showCardsList() {
        view?.showEmpty()
    }

    private fun loadPaymentInfo(merchantId: Long?, cards: List<PaymentCardModel>): Flowable<Result> {
        return endpoints
                .requestSavedCardsTransactionId(MerchantSettingsId(merchantSettings = merchantId))
                .map {
                    // Example: three cards with saved cards disabled gives hasSavedCards false.
                    val hasSavedCards = cards.isNotEmpty() && canUseSavedCards()
                    val hasPrimaryCard = cards.any { it.isPrimary }

                    val paymentInfoWrapper = it.toInfoWrapper()
                    // the result flag is set when none of the cards is marked primary
                    Result(hasSavedCards, !hasPrimaryCard, paymentInfoWrapper, merchantId)
                }
    }

    internal fun loadCards() {
        view?.onPaymentCardDetailsProgress(true)

        var flowable: Flowable<SavedCardsPresenter.Result>? = null
        // An explicit merchant id skips the merchant lookup.
        merchantId?.let { merchantIdCustom ->
            flowable = endpoints
                    .getPaymentCards(merchantId = merchantIdCustom)
                    .flatMap { cards -> loadPaymentInfo(merchantIdCustom, cards) }
        }

        if (flowable == null) {
            flowable = endpoints
                    .getMerchants()
                    .map { MerchantId(it.firstOrNull()?.merchantSettings?.id) }
                    .flatMap { merchantId ->
                        (merchantId.id?.let {
                            endpoints
                                    .getPaymentCards(it)
                                    ?: Flowable.just(emptyList())
                        } ?: Flowable.just(emptyList()))
                                .flatMap { cards ->
                                    loadPaymentInfo(merchantId.id, cards)
                                }
                    }
        }

        // One of the two branches above has always assigned it by this point.
        val observable = flowable!!.withIoSchedulers()

        subscribe(createSubscription(observable, this))
    }

    fun setMerchantId(merchantId: Long) {
        this.merchantId = merchantId
    }

    fun setShowNewCard(showNewCard: Boolean) {
        this.showNewCard = showNewCard
        // Passing true marks the drawn transaction as new even when its invoice did not change.
        updateView(true)
    }

    fun setSavedCardsEnabled(k: Boolean) {
        savedCardsEnabled = k
    }

    @Synchronized
    internal fun updateView(refreshView: Boolean? = false) {
        if (!isStarted()) {
            return
        }

        val savedCards = result
        // Nothing is drawn until both a result and the showNewCard choice exist.
        if (savedCards != null && showNewCard != null) {
            val paymentInfo = savedCards.paymentInfo
            if (showNewCard != true && result?.hasSavedCards != false) {
                if (result!!.hasPrimaryCard) {
                    // merchantId is dereferenced with !!, so this branch needs the Result to carry
                    // a merchant id.
                    view?.showMerchantTransaction(result!!.merchantId!!, paymentInfo?.transactionInfo)
                } else {
                    view?.showEmpty()
                }
            } else {
                paymentInfo?.apply {
                    // Example: invoice 42 drawn twice with no forced refresh is new the first time
                    // and not new the second.
                    val isNewTransaction = lastInvoiceId == null ||
                            lastInvoiceId != transactionInfo.invoiceId ||
                            refreshView == true
                    lastInvoiceId = transactionInfo.invoiceId
                    view?.showTransaction(transactionInfo, isNewTransaction, result?.hasSavedCards == true)
                }
            }
        }
    }

    override fun getState(): HashMap<String, Any?> {
        val out = super.getState()

        out.put(argsStateKey, stateArgs)

        return out
    }

    override fun getTag(): String {
        return super<PaymentPresenter>.getTag()
    }

    override fun onComplete() {
        super.onComplete()
        view?.onPaymentCardDetailsProgress(false)
        updateView()
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        if (state != null) {
            // Unchecked cast; the map is taken to be the one stored by getState.
            stateArgs = state[argsStateKey] as HashMap<String, Any>?
        }
    }

    override fun setArgs(args: HashMap<String, Any>) {
        stateArgs = args
    }

    override fun start() {
        super.start()

        // Cards are loaded again unless a result is held that has no saved cards, which is redrawn
        // from memory instead.
        if (result == null || result?.hasSavedCards != false) {
            loadCards()
        } else {
            updateView()
        }
    }

    /**
     * hasPrimaryCard holds the value set in loadPaymentInfo, and merchantId is the id the cards
     * were loaded for.
     */
    data class Result(val hasSavedCards: Boolean,
                      val hasPrimaryCard: Boolean,
                      val paymentInfo: PaymentInfoWrapper?,
                      val merchantId: Long?)

    data class MerchantId(val id: Long?)
}
