/*
 * Runs a Google Pay payment for one transaction. setPaymentTransaction and setAmount store the
 * transaction, the gateway and the amount. submitPayment builds a gateway request from them and
 * hands it to the view. onPaymentData sends the returned token with the invoice id through
 * payWithGooglePay2. onNext keeps the response if it is ConfirmationData, and onComplete then
 * shows that confirmation or reports completion. setPaymentTransaction must run before
 * onPaymentData, which dereferences transactionInfo with !!.
 */
package app.payment4

import android.annotation.SuppressLint
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.bindFlowable
import app.payment.PaymentFactory
import com.google.android.gms.wallet.PaymentData
import app.realm.cache.withObservableSchedulers
import app.rx.SubscriptionManager
import app.socket2.CardFieldErrors
import app.socket2.PaymentGateways.Gateway as PaymentGateway
import chat2.PatientClinicsApi
import chat2.payWithGooglePay2
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import me.ondoc.patient.data.models.ConfirmationData
import me.ondoc.patient.data.models.TransactionInfo
import patient.payment.ui.PaymentCardView
import patient.payment.ui.PaymentTransactionView

class PaymentConfirmationPresenter<View : PaymentCardView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) :
    BaseSingleObservableRxPresenter<View, Any>(processor), PaymentTransactionView<View> {

    private var transactionInfo: TransactionInfo? = null

    private var amount = ""

    private var currency: String? = null

    private var confirmationData: ConfirmationData? = null

    /**
     * Used whenever the stored currency is null or empty.
     */
    private val defaultCurrency = "RUB"

    /**
     * Holds until setPaymentTransaction replaces it with the transaction's gateway.
     */
    private var gateway = PaymentGateway.CLOUDPAYMENTS

    override fun showError(error: Throwable) {
        view?.showPaymentProgress(false, error)
    }

    override fun subscribe() {
        view?.showPaymentProgress(true)
        subscribe(observableId, this)
    }

    override fun getTag(): String = super<PaymentTransactionView>.getTag()

    private fun createPaymentFlowable(
        transactionId: Long,
        token: String,
        gateway: PaymentGateway
    ): Flowable<Any> {
        // The config's patient panel URL is sent along with the token and the gateway.
        return usecases.payWithGooglePay2(transactionId, token, gateway, jsonConfig.patientPanelUrl)
    }

    override fun onComplete() {
        super.onComplete()
        view?.showPaymentProgress(false)
        // Set only by onNext for a ConfirmationData result; without one the view gets
        // onPaymentCompleted instead.
        confirmationData?.also {
            view?.showConfirmation(it)
        } ?: view?.onPaymentCompleted()
    }

    override fun onNext(result: Any) {
        // The safe cast gives null for any other result type, replacing an earlier value.
        confirmationData = result as? ConfirmationData
    }

    override fun setPaymentTransaction(transactionInfo: TransactionInfo) {
        this.transactionInfo = transactionInfo
        gateway = transactionInfo.gateway
    }

    fun onPaymentData(paymentData: PaymentData) {
        val details = paymentData.paymentMethodToken
        // A missing token sends no request; progress is hidden with an error built from the
        // default error holder.
        if (details != null) {
            val orderId = transactionInfo!!.invoiceId
            val token = details.token
            view?.showPaymentProgress(true)
            addSubscription(bindFlowable(createPaymentFlowable(orderId, token, gateway), this))
        } else {
            view?.showPaymentProgress(false, ApiException2(CardFieldErrors.fromErrorHolder(DefaultErrorHolder)))
        }
    }

    fun setAmount(amount: String, currency: String?) {
        this.amount = amount
        this.currency = currency
    }

    @SuppressLint("CheckResult")
    fun submitPayment() {
        // The view stays blocked until the timer below fires one second later, whatever happens to
        // the request.
        view?.setBlocked(true)

        // Without a transaction, no request is built and progress is hidden with an error.
        if (transactionInfo == null) {
            view?.showPaymentProgress(false, ApiException2(1502))
            return
        }
        val publicId = transactionInfo!!.publicId

        // For example, a null or "" currency becomes "RUB", while "USD" is kept.
        val currencyNotEmpty = if (currency.isNullOrEmpty()) defaultCurrency else currency
        // This local shadows the field and is built only from the stored amount and currency.
        val transactionInfo = PaymentFactory.buildTransactionInfo(amount, currencyNotEmpty)
        val request = PaymentFactory.buildGatewayRequest(transactionInfo, publicId, gateway)
        Observable.timer(1, TimeUnit.SECONDS)
            .withObservableSchedulers()
            .subscribe {
                view?.setBlocked(false)
            }
        view?.showRequest(request)
    }

    override fun destroy() {
        // The confirmation is cleared before the base teardown, so a later onComplete cannot show
        // a stale one.
        confirmationData = null
        super.destroy()
    }
}
