/*
 * Implements PayBySavedCardUseCase2 through the Sber saved-card endpoint; the signature and body
 * match the CloudPayments variant, only the request body type and endpoint differ, and
 * requestResponse turns the call into a Result of Unit.
 */
package app.payment.usecase

import app.network2.BaseUseCase
import app.payment.models.PayBySavedCardViaSberBody
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

internal class PayBySavedCardViaSber(
    private val paymentEndpoints: PaymentEndpoints,
) : BaseUseCase(), PayBySavedCardUseCase2 {

    override suspend fun payBySavedCard(
        invoiceId: Long,
        paymentCardId: Long,
        makeCardPrimary: Boolean,
    ): Result<Unit> = requestResponse {
        paymentEndpoints.sberPayWithSavedCard(
            body = PayBySavedCardViaSberBody(
                invoiceId = invoiceId,
                paymentCardId = paymentCardId,
                makeCardPrimary = makeCardPrimary,
            )
        )
    }
}
