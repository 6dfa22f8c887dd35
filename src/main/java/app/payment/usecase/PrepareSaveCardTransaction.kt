/*
 * Asks the payment endpoint for a session in which a card can be bound to the account, passing the
 * optional merchant id in the request body; request wraps the resulting PaymentSessionModel in
 * Result.
 */
package app.payment.usecase

import app.merchant.model.PaymentSessionModel
import app.network2.BaseUseCase
import app.payment.models.SavedCardsRequestBody
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

internal class PrepareSaveCardTransaction(
    private val paymentEndpoints: PaymentEndpoints,
) : BaseUseCase(), PrepareSaveCardTransactionUseCase {

    override suspend fun prepare(
        merchantId: Long?,
    ): Result<PaymentSessionModel> = request {
        paymentEndpoints.requestSavedCardsRequestPayment(
            settings = SavedCardsRequestBody(
                merchantId = merchantId,
            )
        )
    }
}
