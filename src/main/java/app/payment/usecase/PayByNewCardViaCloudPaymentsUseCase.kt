package app.payment.usecase

import app.payment.models.CloudPayments3DsRequiredModel

interface PayByNewCardViaCloudPaymentsUseCase {
    /**
     * Card fields arrive as raw strings; expirationYear must parse as an integer, and a successful
     * result carries the 3-D Secure model, or null when the gateway asks for none.
     */
    suspend fun payByNewCardViaCloudPayments(
        invoiceId: Long,
        cloudPaymentsPublicKey: String,
        cardNumber: String,
        expirationMonth: String,
        expirationYear: String,
        cvc: String,
        cardOwner: String,
        saveCard: Boolean,
        makeCardPrimary: Boolean,
    ): Result<CloudPayments3DsRequiredModel?>
}
