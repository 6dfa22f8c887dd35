/*
 * Runs a card payment, either with a saved card id or with new card fields that are checked first,
 * through a PayingStrategy built from a handler name. Results arrive in onNext, and onComplete
 * uses them to show either a confirmation step or success. setPaymentTransaction and
 * setPaymentCardStateHandler must be called before paying: the transaction is dereferenced with !!
 * and the strategy is lateinit. Each pay call clears confirmationData first, so a confirmation
 * from an earlier attempt is never shown.
 */
package app.payment4

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import app.socket2.CardDetails
import app.socket2.CardFieldErrors.paymentCardNumberEmpty as cardNumberError
import app.socket2.CardFieldErrors.paymentCardOwnerEmpty as cardOwnerError
import app.socket2.CardFieldErrors.paymentCardCvcEmpty as cvcError
import app.socket2.CardFieldErrors.paymentCardMonthEmpty as monthError
import app.socket2.CardFieldErrors.paymentCardYearEmpty as yearError
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import me.ondoc.patient.data.models.ConfirmationData
import me.ondoc.patient.data.models.TransactionInfo
import patient.payment.ui.PaymentFullView
import patient.payment.ui.PaymentVisibilityView
import paying.PayingStrategy
import paymentstate.StateHandlerRegistry

class CardPaymentPresenter2<View : PaymentVisibilityView>(processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, Any>(processor),
    PaymentFullView<View> {
    private var paymentTransaction: TransactionInfo? = null
    private lateinit var payingStrategy: PayingStrategy
    private var confirmationData: ConfirmationData? = null
    /**
     * Starts at -1 until setPaymentCardId runs; payWithSavedCard passes on whatever value is held,
     * without checking it.
     */
    private var paymentCardId = -1L
    override fun getTag(): String
        = super<PaymentFullView>.getTag()

    override fun showError(error: Throwable) {
        view?.showPaymentProgress(false, error)
    }

    /**
     * Shows progress and subscribes this presenter again to the stream whose id is stored in
     * observableId.
     */
    override fun subscribe2() {
        view?.showPaymentProgress(true)
        subscribe(observableId, this)
    }

    fun payWithSavedCard(makeCardPrimary: Boolean) {
        confirmationData = null
        view?.showPaymentProgress(true)
        // The returned id is kept in observableId so that subscribe2 can attach to the same
        // payment stream again.
        observableId = subscribe(payingStrategy.payWithSavedCard(paymentCardId, paymentTransaction!!, makeCardPrimary), this)
    }

    fun payWithNewCard(
        cardNumber: String,
        month: String,
        year: String,
        cvc: String,
        cardOwner: String,
        saveCard: Boolean,
        makeCardPrimary: Boolean?
    ) {
        var cardNumber: String = cardNumber
        // Spaces are stripped, so "1234 5678" becomes "12345678"; input made only of spaces
        // becomes empty and fails the check below.
        cardNumber = cardNumber.replace(" ", "")
        // Fields are checked in the order number, month, year, CVC, owner, and only the first
        // empty one is reported, with progress hidden.
        if (cardNumber.length == 0) {
            view?.showPaymentProgress(false, ApiException2(cardNumberError(DefaultErrorHolder)))
            return
        }

        if (month.length == 0) {
            view?.showPaymentProgress(false, ApiException2(monthError(DefaultErrorHolder)))
            return
        }

        if (year.length == 0) {
            view?.showPaymentProgress(false, ApiException2(yearError(DefaultErrorHolder)))
            return
        }

        if (cvc.length == 0) {
            view?.showPaymentProgress(false, ApiException2(cvcError(DefaultErrorHolder)))
            return
        }

        if (cardOwner.length == 0) {
            view?.showPaymentProgress(false, ApiException2(cardOwnerError(DefaultErrorHolder)))
            return
        }

        confirmationData = null
        view?.showPaymentProgress(true)
        // Expiry is month and year joined with no padding: "07" and "25" give "0725", while "7"
        // and "25" give "725".
        val cardDetails = CardDetails(cardNumber, month + year, cvc)
        observableId = subscribe(
            payingStrategy.addPaymentCard(cardDetails, cardOwner, saveCard, paymentTransaction!!, makeCardPrimary),
            this
        )
    }

    public override fun destroy() {
        confirmationData = null
        super.destroy()
    }

    override fun onComplete() {
        super.onComplete()
        view?.showPaymentProgress(false)
        // Null means no ConfirmationData was the last emission, so the payment is reported as
        // completed with no extra step.
        if (confirmationData == null) {
            view?.onPaymentCompleted()
        } else {
            view?.showConfirmation(confirmationData!!)
        }
    }

    @Override
    override fun onNext(result: Any) {
        // The safe cast turns any other result type into null, so only a ConfirmationData that is
        // the last item emitted survives to onComplete.
        confirmationData = result as? ConfirmationData
    }

    override fun setPaymentCardId(cardId: Long) {
        paymentCardId = cardId
    }

    override fun setPaymentCardStateHandler(handler: String, isLimitExceeded: Boolean) {
        // Replaces the strategy with one created from the handler name; this must happen before
        // either pay method touches the lateinit field.
        payingStrategy = StateHandlerRegistry.createState(handler)
    }

    override fun setPaymentTransaction(transactionInfo: TransactionInfo) {
        paymentTransaction = transactionInfo
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Needs the transaction to be set before the view is ready; its allowSaveCard flag is
        // passed to setProgressVisible.
        view?.setProgressVisible(paymentTransaction!!.allowSaveCard)
    }

}
