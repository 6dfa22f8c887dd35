/*
 * Builds RxJava flows that pay an invoice transaction with a new card, a saved card or Google Pay,
 * and that confirm a card payment afterwards. Deferred-type transactions have their deferred
 * payment completed on the server before the charge, unless the invoice allows manual payment.
 * Advance and other types go on unchanged. The gateway value chooses between the CloudPayments and
 * Sber endpoints. Gateway replies that arrive as untyped maps are turned into ConfirmationData.
 */
package chat2

import android.util.Base64
import io.reactivex.Flowable
import app.payment.usecase.buildRedirectUrl
import me.ondoc.data.models.InvoicePaymentType
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.ConfirmationData
import me.ondoc.patient.data.models.MerchantSettingsId
import me.ondoc.patient.data.models.TransactionInfo
import app.socket2.CardDetails
import app.socket2.PaymentGateways.Gateway
import app.realm.cache.mapResponseBody
import app.realm.cache.withIoSchedulers

/**
 * For each transaction emitted, fetches its invoice and maybe swaps in a new transaction. It then
 * charges the card and maps the reply to ConfirmationData.
 */
fun Flowable<TransactionInfo>.payWithNewCard(
    endpoints: PatientEndpoints,
    card: CardDetails,
    cardOwner: String,
    saveCard: Boolean,
    markPrimary: Boolean?,
): Flowable<Any> = flatMap { transaction ->
    endpoints.getInvoice(transaction.invoiceId)
        .flatMap { paymentInvoice ->
            when (transaction.paymentType) {
                InvoicePaymentType.ADVANCE -> Flowable.just(transaction)
                InvoicePaymentType.DEFERRED -> {
                    // Deferred invoices without manual payment are completed before paying
                    if (paymentInvoice.deferredPayment?.isManualPaymentAllowed == true) {
                        Flowable.just(transaction)
                    } else {
                        // Emits a fresh TransactionInfo, so the charge below uses that
                        // transaction's invoiceId and publicId rather than the caller's.
                        completeDeferredTransaction(endpoints, transaction)
                    }
                }
                else -> Flowable.just(transaction)
            }
        }
        .flatMap {
            // The card token is built from the publicId of whichever transaction reached this
            // step.
            endpoints.payWithNewPaymentCard(it.invoiceId, card.cardToken(it.publicId), cardOwner, saveCard, markPrimary)
        }
        .map { it.toConfirmationData() }
}

/**
 * Marks the card as primary first, then runs the same sequence as completeDeferredTransaction.
 */
private fun markPrimaryThenCharge(
    endpoints: PatientEndpoints,
    paymentCardId: Long,
    info: TransactionInfo,
) = endpoints.markCardAsPrimary(paymentCardId)
    .flatMap {
        endpoints.requestSavedCardsTransactionId(MerchantSettingsId(info.merchantSettings.id))
            .flatMap { savedCards ->
                endpoints.completeDeferredPayment(info.invoiceId)
                    .map { savedCards }
            }
            .map { it.toInfoWrapper().transactionInfo }
    }

/**
 * Requests a new transaction for the merchant settings, then completes the deferred payment. The
 * completion result is discarded, and the saved-cards reply is kept to supply the returned
 * transaction.
 */
private fun completeDeferredTransaction(
    endpoints: PatientEndpoints,
    info: TransactionInfo,
): Flowable<TransactionInfo> = endpoints.requestSavedCardsTransactionId(MerchantSettingsId(info.merchantSettings.id))
    .flatMap { savedCards ->
        endpoints.completeDeferredPayment(info.invoiceId)
            .map { savedCards }
    }
    .map { it.toInfoWrapper().transactionInfo }

fun FileUploadHost.confirmPaymentForTransaction(
    token: String,
    acqTransactionId: String,
    transactionInfo: TransactionInfo,
): Flowable<Unit> {
    // A lambda, so the confirm request is only created when invoked. For deferred payments, that
    // happens inside flatMap after completion emits.
    val paymentCompleted = {
        endpoints.confirmPayment(token, acqTransactionId).map { }
    }

    val innerPublisher = when (transactionInfo.paymentType) {
        InvoicePaymentType.ADVANCE -> paymentCompleted()
        InvoicePaymentType.DEFERRED -> endpoints.completeDeferredPayment(transactionInfo.invoiceId)
            .flatMap { paymentCompleted() }
        else -> paymentCompleted()
    }

    return innerPublisher.withIoSchedulers()
}

fun payWithExistingCard(
    transaction: TransactionInfo,
    endpoints: PatientEndpoints,
    paymentCardId: Long,
    gateway: Gateway,
    markPrimary: Boolean,
): Flowable<Any> = endpoints.getInvoice(transaction.invoiceId)
    .flatMap { paymentInvoice ->
        when (transaction.paymentType) {
            InvoicePaymentType.ADVANCE -> Flowable.just(transaction)
            InvoicePaymentType.DEFERRED -> {
                // The manual-payment check comes before markPrimary, so such invoices never reach
                // markPrimaryThenCharge, though markPrimary is still passed to the charge.
                if (paymentInvoice.deferredPayment?.isManualPaymentAllowed == true) {
                    Flowable.just(transaction)
                } else if (markPrimary) {
                    markPrimaryThenCharge(endpoints, paymentCardId, transaction)
                } else {
                    completeDeferredTransaction(endpoints, transaction)
                }
            }
            else -> Flowable.just(transaction)
        }
    }
    .flatMap { newTransaction ->
        if (gateway == Gateway.CLOUDPAYMENTS) {
            endpoints.payWithExistingPaymentCard(newTransaction.invoiceId, paymentCardId, markPrimary)
        } else {
            endpoints.sberPayWithExistingPaymentCard(newTransaction.invoiceId, paymentCardId, markPrimary)
        }.mapResponseBody { newTransaction }
    }

fun FileUploadHost.payWithGooglePay2(
    transactionId: Long,
    token: String,
    gateway: Gateway,
    patientPanelUrl: String,
): Flowable<Any> {
    val publisher: Flowable<Any> = if (gateway == Gateway.CLOUDPAYMENTS) {
        endpoints.payWithGooglePay(transactionId, token)
            .flatMap { it.toConfirmationPublisher() }
    } else {
        // Sber receives the token Base64-encoded along with a redirect URL for
        // "payment-completed". CloudPayments receives the raw token.
        endpoints.sberPayWithGooglePay(
            transactionId,
            Base64.encodeToString(token.toByteArray(), Base64.DEFAULT),
            buildRedirectUrl(patientPanelUrl, "payment-completed")
        ).flatMap { it.toSberConfirmationPublisher() }
    }

    return publisher.withIoSchedulers()
}

// Gateway responses arrive as untyped maps
private fun Any.toConfirmationData(): ConfirmationData {
    // A non-map reply throws ClassCastException. A missing acsUrl or paReq becomes the text
    // "null". acqTransactionId must be a Number: 12345.0 becomes 12345, then "12345".
    val map = this as Map<*, *>
    return ConfirmationData(
        map["acsUrl"].toString(),
        (map["acqTransactionId"] as Number).toLong().toString(),
        map["paReq"].toString(),
    )
}

/**
 * fromCallable runs the conversion on subscription, so a failed cast is emitted as an error
 * instead of thrown here.
 */
private fun Any.toConfirmationPublisher(): Flowable<ConfirmationData> =
    Flowable.fromCallable { toConfirmationData() }

@Suppress("UNCHECKED_CAST")
private fun Any.toSberConfirmationPublisher(): Flowable<ConfirmationData> =
    Flowable.fromCallable { ConfirmationData.fromSberResult(this as Map<String, Any>) }
