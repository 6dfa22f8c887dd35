/*
 * Obtains a payment session for one of five payment modes, each from a different dependency, and
 * converts it into the PaymentInfo that says which payment methods the session allows. The when
 * expression picks the source, then one shared mapping copies the session fields, so every source
 * must produce a Result of a type carrying those fields.
 */
package app.payment.usecase

import app.navigation.destinations.Destinations
import payment.PaymentApi
import app.payments.PaymentRepository
import app.payment2.PaymentInfo
import app.payment2.TransactionInfo
import checkout.analyzes.AnalyzesPaymentInteractor

internal class RequestPayment(
    private val requestInvoicePayment: PaymentApi,
    private val analyzesPaymentInteractor: AnalyzesPaymentInteractor,
    private val requestDepositReplenishment: PaymentRepository,
    private val prepareSaveCardTransaction: PrepareSaveCardTransactionUseCase,
) : RequestPaymentUseCase {

    override suspend fun requestPayment(mode: Destinations.Finances.PaymentArgs.Mode): Result<PaymentInfo> {
        // The when has no else branch, so adding a Mode subtype will not compile until it is
        // handled here.
        val session = when (mode) {
            is Destinations.Finances.PaymentArgs.Mode.Invoice -> {
                requestInvoicePayment(mode.services, mode.amount.toDouble())
            }

            is Destinations.Finances.PaymentArgs.Mode.Online -> {
                analyzesPaymentInteractor.confirmOnlinePayment(orderId = mode.invoiceId)
            }

            is Destinations.Finances.PaymentArgs.Mode.DepositReplenishment -> {
                requestDepositReplenishment.replenish(
                    amount = mode.amount.toLong(),
                    invoiceId = mode.invoiceId,
                )
            }

            is Destinations.Finances.PaymentArgs.Mode.SaveCard -> {
                prepareSaveCardTransaction.prepare(merchantId = mode.merchantId)
            }

            is Destinations.Finances.PaymentArgs.Mode.SaveCardForMerchant -> {
                // Handled exactly like SaveCard; the only input is this mode's merchantId.
                prepareSaveCardTransaction.prepare(merchantId = mode.merchantId)
            }
        }
        // Result.map transforms only a success; a failure from any branch is returned unchanged.
        // isCardSavingAllowed feeds TransactionInfo.allowSaveCard alongside the merchant settings.
        return session
            .map { data ->
                PaymentInfo(
                    isPayBySavedCardsAllowed = data.isPayBySavedCardsAllowed,
                    isPayByGooglePayAllowed = data.isPayByGooglePayAllowed,
                    isPayBySberbankOnlineAllowed = data.isPayBySberbankOnlineAllowed,
                    isPayBySbpAllowed = data.isPayBySbpAllowed,
                    transactionInfo = TransactionInfo(
                        merchantSettings = data.merchantSettings,
                        allowSaveCard = data.isCardSavingAllowed,
                    ),
                    invoice = data.invoice,
                    sessionExpireInSeconds = data.sessionExpireInSeconds,
                )
            }
    }
}
