/*
 * Lets the user put loyalty bonus points toward a payment invoice, or pay with them, and shows the
 * results on a LoyaltyView. applyPoints and payWithPoints build Flowables from the patient
 * endpoints, and their map steps update the shared fields bonusPointsUsed, paymentInfo and
 * bonusEnabled. Each Flowable is subscribed with this presenter as observer, so onNext keeps the
 * returned invoice and onComplete pushes the invoice and paymentInfo to the view. setInvoiceId
 * must run before any endpoint call, and setLoyaltyInfo before showLoyaltyInfo, since both are
 * read with !!.
 */
package app.payment.presenter

import app.bootstrap.DependencyAccess
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeLoading
import app.realm.cache.mapResponseBody
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.data.models.LoyaltyInfo
import me.ondoc.patient.data.models.PaymentInfoWrapper
import payment.ui.LoyaltyPresenter
import payment.ui.LoyaltyView

class BonusPointsPresenter<View : LoyaltyView>(processor: SubscriptionManager) :
    BaseSingleObservableRxPresenter<View, PaymentInvoice>(processor), LoyaltyPresenter<View> {

    private var invoice: PaymentInvoice? = null

    private var invoiceId: Long? = null

    private var loyaltyInfo: LoyaltyInfo? = null

    /**
     * The running total of points held on the invoice; applyPoints works out each request as a
     * difference from it.
     */
    private var bonusPointsUsed: Int = 0
    private var bonusEnabled: Boolean = false

    private var paymentInfo: PaymentInfoWrapper? = null

    private val discountKey = "DISCOUNT_OUT_STATE"
    private val discountIdKey = "DISCOUNT_ID_OUT_STATE"
    private val loyaltyInfoKey = "LOYALTY_INFO_OUT_STATE"

    private val endpoints = DependencyAccess.getPatientEndpoints()

    /**
     * Both supertypes supply getTag, so Kotlin needs an explicit pick; LoyaltyPresenter's version
     * is the one used.
     */
    override fun getTag(): String = super<LoyaltyPresenter>.getTag()

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun subscribe() {
        // observableId is the id kept from the last subscribeLoading call, so this reattaches the
        // presenter to that same request.
        subscribe(observableId, this)
    }

    /**
     * Reads back the three values getState stored, under the same keys.
     */
    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.let {
            loyaltyInfo = it[loyaltyInfoKey] as LoyaltyInfo?
            invoice = it[discountKey] as PaymentInvoice?
            invoiceId = it[discountIdKey] as Long
        }
    }

    override fun getState(): HashMap<String, Any?> = super.getState().apply {
        put(loyaltyInfoKey, loyaltyInfo)
        put(discountKey, invoice)
        put(discountIdKey, invoiceId)
    }

    override fun onComplete() {
        super.onComplete()
        invoice?.let { view?.showInvoice(it) }
        paymentInfo?.let { view?.showPaymentInfo(it) }
        view?.onLoadComplete()
        // bonusEnabled is set by payWithPoints before its invoice is emitted, so a finished
        // payment leaves the view in its loading state.
        if (bonusEnabled) {
            view?.showLoading()
        }
    }

    override fun onNext(result: PaymentInvoice) {
        invoice = result.apply {
            bonusEnabled = true
            // The presenter's running total is copied onto the returned invoice, so the view shows
            // the held amount.
            bonusPointsUsed = this@BonusPointsPresenter.bonusPointsUsed
        }
    }

    fun applyPoints(bonus: Int) {
        // A request for the amount already held makes no call.
        if (bonus == bonusPointsUsed) return
        view?.onLoadStart()
        // With 300 points held: 500 holds 200 more, 100 releases all and then holds 100, and 0
        // only releases.
        val flowable = when {
            bonus == 0 -> {
                releaseBonusPoints()
            }
            bonus < bonusPointsUsed -> {
                // Release everything first, then hold the new, smaller amount
                releaseBonusPoints().flatMap {
                    holdBonusPoints(bonus)
                }
            }
            else -> {
                holdBonusPoints(bonus - bonusPointsUsed)
            }
        }
        observableId = subscribeLoading(flowable.withIoSchedulers(), this)
    }

    fun payWithPoints() {
        view?.onLoadStart()
        // The response body is dropped and the invoice already held is emitted again, with
        // paymentInfo cleared.
        val flowable = endpoints.payWithPoints(invoiceId!!)
            .mapResponseBody { Any() }
            .map {
                paymentInfo = null
                bonusEnabled = true
                invoice!!
            }
        observableId = subscribeLoading(flowable.withIoSchedulers(), this)
    }

    private fun releaseBonusPoints(): Flowable<PaymentInvoice> =
        endpoints.releaseBonusPoints(invoiceId!!)
            .map {
                // A release frees every held point, so the total goes back to zero before any new
                // hold.
                bonusPointsUsed = 0
                paymentInfo = it.toInfoWrapper()
                it.invoice
            }

    private fun holdBonusPoints(bonus: Int): Flowable<PaymentInvoice> {
        return endpoints.holdBonusPoints(invoiceId!!, bonus)
            .map {
                // The hold is counted only once the call succeeds; a failed call leaves the total
                // as it was.
                bonusPointsUsed += bonus
                paymentInfo = it.toInfoWrapper()
                it.invoice
            }
    }

    fun setInvoiceId(invoiceId: Long) {
        this.invoiceId = invoiceId
    }

    fun setLoyaltyInfo(loyaltyInfo: LoyaltyInfo) {
        this.loyaltyInfo = loyaltyInfo
    }

    fun showLoyaltyInfo() {
        view?.showLoyaltyInfo(loyaltyInfo!!, bonusPointsUsed)
    }
}
