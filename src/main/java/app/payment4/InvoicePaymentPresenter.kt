/*
 * Pays an invoice through a bank flow. For deferred invoices it may first prepare a new
 * transaction, and then it requests a new-card payment with a "payment-completed" redirect URL.
 * The response is mapped to an order id or a form URL, depending on the merchant's useClientSdk
 * flag. The last string is kept in paymentResult and, on completion, shown as a payment form only
 * when the client SDK is not used. setPaymentTransaction must be called first: with no
 * transaction, payByInvoice only turns progress on and subscribes to nothing.
 */
package app.payment4

import chat2.PatientClinicsApi
import app.mvp.BaseSingleObservableRxPresenter
import app.payment.usecase.buildRedirectUrl
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import io.reactivex.functions.Function
import me.ondoc.data.models.InvoicePaymentType
import me.ondoc.data.models.PaymentCardModel
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.data.models.MerchantSettingsId
import me.ondoc.patient.data.models.TransactionInfo
import me.ondoc.patient.data.models.TransactionResponse
import patient.payment.ui.PaymentFormView
import patient.payment.ui.PaymentTransactionAwareView
import retrofit2.Response

class InvoicePaymentPresenter<View : PaymentFormView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, String>(processor),
    PaymentTransactionAwareView<View> {
    private var paymentTransaction: TransactionInfo? = null
    private var paymentResult: String? = null
    override fun getTag(): String
        = super<PaymentTransactionAwareView>.getTag()

    override fun showError(error: Throwable) {
        view?.showPaymentProgress(false, error)
    }

    override fun subscribe2() {
        view?.showPaymentProgress(true)
        subscribe(observableId, this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.showPaymentProgress(false)
        // With useClientSdk true, paymentResult holds an order id rather than a form URL, so no
        // form is shown; a null paymentResult here would throw.
        if (!paymentTransaction!!.merchantSettings.sberbankConnection.useClientSdk) {
            view?.showPaymentForm(paymentResult!!)
        }
    }

    public override fun onNext(result: String) {
        paymentResult = result
    }

    fun payByInvoice(saveCard: Boolean, makeCardPrimary: Boolean?) {
        view?.showPaymentProgress(true)
        val c: TransactionInfo? = paymentTransaction
        var prepareTransaction: Flowable<TransactionInfo>
        if (c != null) {
            prepareTransaction = when (c.paymentType) {
                InvoicePaymentType.DEFERRED ->                     // a deferred invoice is paid directly only when manual payment is allowed for it
                    usecases.endpoints.getInvoice(c.invoiceId)
                        .flatMap { invoice: PaymentInvoice ->
                            val manualPaymentAllowed = invoice.deferredPayment?.isManualPaymentAllowed
                            // A null flag, whether deferredPayment or its field is missing, takes
                            // the same path as false and prepares a deferred transaction.
                            if (manualPaymentAllowed != null) {
                                return@flatMap if (manualPaymentAllowed) {
                                    Flowable.just(c)
                                } else {
                                    prepareDeferredTransaction(c)
                                }
                            } else {
                                return@flatMap prepareDeferredTransaction(c)
                            }
                        }

                // Advance and all other payment types skip preparation and pay with the stored
                // transaction as is.
                InvoicePaymentType.ADVANCE -> Flowable.just(c)
                else -> {
                    Flowable.just(c)
                }
            }
            // The payment uses the invoiceId of the prepared transaction, but mapCompletion reads
            // useClientSdk from the original transaction c.
            val flowable: Flowable<String> = prepareTransaction.flatMap(
                { transaction: TransactionInfo ->
                    usecases.endpoints.sberPayWithNewPaymentCard(
                        transaction.invoiceId,
                        buildRedirectUrl(
                            jsonConfig
                                .patientPanelUrl, "payment-completed"
                        ), saveCard, makeCardPrimary = makeCardPrimary
                    )
                        .flatMap({ response: Any ->
                            mapCompletion(c, response)
                        })
                })
            observableId = subscribe(flowable, this)
        }
    }

    /**
     * The steps run in sequence: load the merchant's payment cards, request a saved-cards
     * transaction for the merchant, complete the deferred payment, then take the TransactionInfo
     * out of the transaction response.
     */
    private fun prepareDeferredTransaction(c: TransactionInfo): Flowable<TransactionInfo> {
        return usecases.endpoints.getPaymentCards(c.merchantSettings.id)
            .flatMap({ cards: List<PaymentCardModel> ->
                usecases.endpoints.requestSavedCardsTransactionId(
                    MerchantSettingsId(
                        c.merchantSettings.id
                    )
                )
                    .flatMap(
                        CompleteDeferredPaymentFunction(this, c)
                    ).map(TransactionInfoExtractor)
            })
    }

    private fun mapCompletion(transaction: TransactionInfo, response: Any): Flowable<String> {
        return Flowable.fromCallable {
            val url: String

            // If the response is not a Map, the cast throws inside fromCallable, so the stream
            // errors instead of emitting a URL.
            val map = response as Map<String?, Any?>



            if (transaction.merchantSettings.sberbankConnection.useClientSdk) {
                // A missing key gives the text "null", because toString on a null value returns
                // that string.
                url = map["orderId"].toString()
            } else {
                url = map["formUrl"].toString()
            }
            url
        }
    }

    override fun setPaymentTransaction(transactionInfo: TransactionInfo) {
        paymentTransaction = transactionInfo
    }

    /**
     * Calls completeDeferredPayment for the invoice and then re-emits the earlier transaction
     * response, so the Response<Unit> body of the completion call is discarded.
     */
    internal class CompleteDeferredPaymentFunction(
        private val presenter: InvoicePaymentPresenter<*>,
        private val transaction: TransactionInfo
    ) :
        Function<TransactionResponse, Flowable<TransactionResponse>> {
        override fun apply(response: TransactionResponse): Flowable<TransactionResponse> {
            return presenter.usecases.endpoints.completeDeferredPayment(transaction.invoiceId).map(
                ResponseWrapperFunction(response)
            )
        }

        internal class ResponseWrapperFunction(private val response: TransactionResponse) :
            Function<Response<Unit>, TransactionResponse> {
            override fun apply(response: Response<Unit>): TransactionResponse {
                return this.response
            }
        }
    }

    /**
     * Pulls the TransactionInfo out of a transaction response's info wrapper, so the deferred
     * chain ends with the same type as the direct path.
     */
    internal object TransactionInfoExtractor : Function<TransactionResponse, TransactionInfo> {
        override fun apply(response: TransactionResponse): TransactionInfo {
            return response.toInfoWrapper().transactionInfo
        }
    }
}
