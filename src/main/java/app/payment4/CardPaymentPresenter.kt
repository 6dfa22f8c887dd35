/*
 * Drives a payment progress view through card payment completion. subscribe shows progress and
 * attaches this presenter as the observer of its observable. processAuthentication picks a path by
 * the transaction's provider name, and onComplete hides progress and reports the payment as
 * completed. setPaymentCardStateHandler must run before the CloudPayments path, because that path
 * reads the lateinit payingStrategy.
 */
package app.payment4

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.bindFlowable
import paying.PayingStrategy
import app.rx.SubscriptionManager
import me.ondoc.data.models.PaymentProvider
import me.ondoc.patient.data.models.TransactionInfo
import paymentstate.StateHandlerRegistry
import patient.payment.ui.PaymentCardStateView
import patient.payment.ui.PaymentProgressContentView

class CardPaymentPresenter<View : PaymentProgressContentView>(processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, Unit>(processor), PaymentCardStateView<View> {

    private lateinit var payingStrategy: PayingStrategy

    override fun showError(error: Throwable) {
        view?.showPaymentProgress(false, error)
    }

    override fun subscribe() {
        view?.showPaymentProgress(true)
        subscribe(observableId, this)
    }

    /**
     * Both the base class and the interface supply getTag, so the PaymentCardStateView version is
     * chosen explicitly.
     */
    override fun getTag(): String = super<PaymentCardStateView>.getTag()

    override fun onComplete() {
        super.onComplete()
        finishLoading()
    }

    /**
     * Results carry no data; only completion or an error matters.
     */
    override fun onNext(result: Unit) {}

    override fun setPaymentCardStateHandler(handler: String, isLimitExceeded: Boolean) {
        payingStrategy = StateHandlerRegistry.createState(handler)
    }

    fun processAuthentication(transactionInfo: TransactionInfo, paRes: String, acqTransactionId: String) {
        view?.showPaymentProgress(true)
        // For Sberbank no request is sent and completion runs at once. For CloudPayments the
        // strategy's token payment is bound to this presenter, so its completion or error reaches
        // onComplete or showError.
        when(transactionInfo.merchantSettings.paymentProvider.providerName) {
            PaymentProvider.SBERBANK.providerName -> {
                onComplete()
            }
            PaymentProvider.CLOUDPAYMENTS.providerName -> {
                addSubscription(bindFlowable(payingStrategy.payWithToken(paRes, acqTransactionId, transactionInfo), this))
            }
        }
    }

    private fun finishLoading() {
        view?.showPaymentProgress(false)
        view?.onPaymentCompleted()
    }
}
