/*
 * Pays an invoice with a newly entered card. The card number, an expiry made of the month and a
 * two-digit year, and the CVC are turned into a cryptogram with the gateway public key. The
 * cryptogram is sent with the holder name and the save and primary flags, and the response body
 * becomes the result. All of this, including the year parsing, runs inside safeApiCall.
 */
package app.payment.usecase

import app.network2.BaseUseCase
import app.network2.safeApiCall
import app.payment.models.PayByNewCardViaCloudPaymentsBody
import app.socket2.CardDetails
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

class PayByNewCardViaCloudPaymentsUseCaseImpl(
    private val paymentEndpoints: PaymentEndpoints
) : BaseUseCase(), PayByNewCardViaCloudPaymentsUseCase {

    override suspend fun payByNewCardViaCloudPayments(
        invoiceId: Long,
        cloudPaymentsPublicKey: String,
        cardNumber: String,
        expirationMonth: String,
        expirationYear: String,
        cvc: String,
        cardOwner: String,
        saveCard: Boolean,
        makeCardPrimary: Boolean
    ) = safeApiCall {
        // toInt throws on non-numeric text, and % 100 keeps the last two digits, so "2027" becomes
        // 27; with month "07" the expiry string is "0727".
        val shortYear: Int = expirationYear.toInt() % 100

        // Expiry is sent as the month followed by the two-digit year
        val cardDetails =
            CardDetails(cardNumber, "$expirationMonth$shortYear", cvc)

        val body = PayByNewCardViaCloudPaymentsBody(
            invoiceId = invoiceId,
            cryptogram = cardDetails.cryptogram(cloudPaymentsPublicKey),
            holderName = cardOwner,
            saveCard = saveCard,
            makeCardPrimary = makeCardPrimary
        )

        // Retrofit-style body() can be null, which matches the nullable 3-D Secure model the
        // interface returns when no check is needed.
        paymentEndpoints.payByNewPaymentCard(body).body()
    }
}
