/*
 * Pays an invoice with a saved card through the CloudPayments endpoint, implementing
 * PayBySavedCardUseCase by packing the three arguments into one request body and letting
 * requestResponse wrap the call in a Result with no payload.
 */
package app.payment.usecase

import app.network2.BaseUseCase
import app.payment.models.PayBySavedCardViaCloudPaymentsBody
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

internal class PayBySavedCardViaCloudPayments(
    private val paymentEndpoints: PaymentEndpoints
) : BaseUseCase(), PayBySavedCardUseCase {

    override suspend fun payBySavedCard(
        invoiceId: Long,
        paymentCardId: Long,
        makeCardPrimary: Boolean,
    ): Result<Unit> = requestResponse {
        paymentEndpoints.payBySavedCardViaCloudPayments(
            PayBySavedCardViaCloudPaymentsBody(
                invoiceId = invoiceId,
                paymentCardId = paymentCardId,
                makeCardPrimary = makeCardPrimary,
            )
        )
    }
}
