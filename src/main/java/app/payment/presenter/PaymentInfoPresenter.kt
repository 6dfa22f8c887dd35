/*
 * Starts a payment through a strategy chosen by a state name, keeps the returned payment details
 * and shows them on the view. initArgs must run before start, because it sets the strategy fields
 * and the arguments that payWithStrategy reads. On the first start, if no transaction was
 * restored, start sends the request. onNext stores the result and onComplete redraws through
 * updateView. getState and restoreState carry every field across recreation, so a restored
 * presenter skips the request, and onPaymentInfoUpdated lets callers swap the availability flags
 * and invoice and redraw.
 */
package app.payment.presenter

import android.os.Bundle
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.createSubscription
import paying.PayingStrategy
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.payWithStrategy
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.data.models.LoyaltyInfo
import me.ondoc.patient.data.models.PaymentInfoWrapper
import me.ondoc.patient.data.models.TransactionInfo
import patient.payment.ui.PaymentLimitsView
import patient.payment.ui.PaymentTypes
import payment.ui.PaymentMethodsPresenter
import payment.ui.PaymentMethodsView
import paymentstate.StateHandlerRegistry
import java.util.Date
import java.util.HashMap

class PaymentInfoPresenter<View : PaymentMethodsView>(private val usecases: PatientClinicsApi,
                                                      processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, PaymentInfoWrapper>(processor), PaymentMethodsPresenter<View> {

    /**
     * Filled by onNext or restoreState; updateView dereferences it with !!, so it has to be set
     * before any redraw.
     */
    private var transactionInfo: TransactionInfo? = null

    /**
     * Both strategies are assigned only in initArgs; touching either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var handlingStrategy: PaymentLimitsView<in View>
    private lateinit var payingStrategy: PayingStrategy

    private var savedCardAvailable = false
    private var gpayAvailable = false
    private var sberPayAvailable = false
    private var sbpAvailable = false
    private var loyaltyInfo: LoyaltyInfo? = null
    private var discount: PaymentInvoice? = null
    private var expireAt: Date? = null

    private var arguments: Bundle? = null
    /**
     * -1 means no clinic was given, and payWithStrategy refuses clinic-type payments while it
     * stays -1.
     */
    private var clinicId: Long = -1

    /**
     * Starts as the amount from initArgs and is replaced by the invoice price in onNext; it is
     * only passed to showLimitExceeded.
     */
    private var amount = ""

    /**
     * getState writes and restoreState reads these keys, so renaming one breaks restoring that
     * field.
     */
    private val paymentAmountKey = "PAYMENT_AMOUNT_OUT_STATE"
    private val transactionInfoKey = "TRANSACTION_INFO_OUT_STATE"
    private val loyaltyInfoKey = "LOYALTY_INFO_OUT_STATE"
    private val discountKey = "DISCOUNT_OUT_STATE"
    private val expireAtKey = "EXPIRE_AT_OUT_STATE"
    private val savedCardsKey = "SAVED_CARDS_OUT_STATE"
    private val googlePayKey = "GOOGLE_PAY_OUT_STATE"
    private val sberPayKey = "SBERPAY_OUT_STATE"
    private val sbpKey = "SBP_OUT_STATE"

    /**
     * Does nothing before start, so data stored earlier appears only when a later onComplete or
     * onPaymentInfoUpdated calls this again.
     */
    @Synchronized
    private fun updateView() {
        if (!isStarted()) {
            return
        }

        view?.showTransaction(transactionInfo!!)

        view?.showLoyaltyInfo(loyaltyInfo)

        if (discount != null) {
            view?.showInvoice(discount!!)
        }

        view?.showDate(expireAt!!)

        // A null discount compares unequal to 0.0 and falls through to the flag checks; each
        // availability flag is handed over negated.
        if (discount?.amountUnresolved == 0.0) {
            view?.showRetry()
        } else if (savedCardAvailable || gpayAvailable || sberPayAvailable || sbpAvailable) {
            handlingStrategy.showLimitExceeded(view, !savedCardAvailable, !gpayAvailable, !sberPayAvailable, !sbpAvailable, amount)
        } else {
            handlingStrategy.hideLimitExceeded(view, !savedCardAvailable, !gpayAvailable, !sberPayAvailable, !sbpAvailable)
        }
    }

    override fun showError(error: Throwable) {
        view?.onPaymentCardDetailsProgress(false, error)
    }

    override fun subscribe() {
        view?.onPaymentCardDetailsProgress(true)
        resubscribe(getObservableId(), this)
    }

    internal fun payWithStrategy() {
        view?.onPaymentCardDetailsProgress(true)

        val args = arguments
        val clinic = clinicId
        val handlingTag = handlingStrategy.viewTag

        // Example: tag CLINIC_TYPE with clinicId -1 sends no request and reports an
        // IllegalStateException through the progress callback; any other tag needs only non-null
        // arguments.
        if ((handlingTag != PaymentTypes.CLINIC_TYPE || clinic != -1L) &&
                args != null) {
            val observable = createSubscription(usecases.payWithStrategy(payingStrategy, args), this)

            subscribe(observable)
        } else {
            view?.onPaymentCardDetailsProgress(false, IllegalStateException("Payment Type == " + handlingTag + " but clinicId == " + clinic))
        }
    }

    override fun onNext(result: PaymentInfoWrapper) {
        savedCardAvailable = result.savedCardAvailable
        gpayAvailable = result.gpayAvailable
        sberPayAvailable = result.sberPayAvailable
        sbpAvailable = result.sbpAvailable
        transactionInfo = result.transactionInfo
        loyaltyInfo = result.loyalty
        amount = result.discount.price.toString()
        // Expiry is counted from the moment the result arrives, for example sessionExpireInSeconds
        // 600 gives now plus 600000 ms.
        expireAt = Date(Date().time + result.sessionExpireInSeconds * 1000)
        discount = result.discount

        // The clinic goes to the view at once, while the other fields wait for onComplete to be
        // drawn.
        result.clinic?.let {
            view?.onClinicSelected(it)
        }
    }

    fun checkPaymentState() {
        // Expiry is checked first, so an expired session shows empty even with a zero unresolved
        // amount; a null expireAt skips this check.
        if (expireAt != null && expireAt!!.time < Date().time) {
            view?.showEmpty()
        } else if (discount?.amountUnresolved == 0.0) {
            view?.showLoadingDone()
        } else {
            view?.hideProgress()
        }
    }

    /**
     * Must precede start, since start may call payWithStrategy, which reads the strategies, clinic
     * and arguments set here.
     */
    fun initArgs(state: String, clinicId: Long, amount: String, args: Bundle?) {
        arguments = args
        payingStrategy = StateHandlerRegistry.createState(state)
        handlingStrategy = StateHandlerRegistry.createPresenter(state)
        this.clinicId = clinicId

        this.amount = amount
    }

    /**
     * Only the flags and invoice are replaced; transactionInfo, loyalty, expiry and amount keep
     * their earlier values.
     */
    fun onPaymentInfoUpdated(paymentInfo: PaymentInfoWrapper) {
        savedCardAvailable = paymentInfo.savedCardAvailable
        gpayAvailable = paymentInfo.gpayAvailable
        sberPayAvailable = paymentInfo.sberPayAvailable
        sbpAvailable = paymentInfo.sbpAvailable

        discount = paymentInfo.discount

        updateView()
    }

    override fun getState(): HashMap<String, Any?> {
        val out = super.getState()

        out.put(paymentAmountKey, amount)
        out.put(transactionInfoKey, transactionInfo)
        out.put(loyaltyInfoKey, loyaltyInfo)
        out.put(discountKey, discount)
        out.put(savedCardsKey, savedCardAvailable)
        out.put(googlePayKey, gpayAvailable)
        out.put(sberPayKey, sberPayAvailable)
        out.put(sbpKey, sbpAvailable)
        out.put(expireAtKey, expireAt)

        return out
    }

    override fun getTag(): String {
        return super<PaymentMethodsPresenter>.getTag()
    }

    override fun onComplete() {
        super.onComplete()
        view?.onPaymentCardDetailsProgress(false)
        updateView()
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        if (state != null) {
            // The map must hold every key written by getState; a missing amount or flag makes
            // these non-null casts throw.
            amount = state[paymentAmountKey] as String

            transactionInfo = state[transactionInfoKey] as TransactionInfo?
            loyaltyInfo = state[loyaltyInfoKey] as LoyaltyInfo?
            discount = state[discountKey] as PaymentInvoice?
            savedCardAvailable = state[savedCardsKey] as Boolean
            gpayAvailable = state[googlePayKey] as Boolean
            sberPayAvailable = state[sberPayKey] as Boolean
            sbpAvailable = state[sbpKey] as Boolean
            expireAt = state[expireAtKey] as Date?
        }
    }

    override fun start() {
        super.start()

        // A restored transactionInfo counts as already loaded, so recreation does not start a
        // second payment request.
        if (isFirstStart() && transactionInfo == null) {
            payWithStrategy()
        }
    }
}
