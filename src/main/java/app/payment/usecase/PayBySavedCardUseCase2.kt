/*
 * Contract for paying an invoice with a saved card, optionally making it primary.
 */
package app.payment.usecase

/**
 * @see [PayBySavedCardViaSber]
 */
interface PayBySavedCardUseCase2 {
    suspend fun payBySavedCard(
        invoiceId: Long,
        paymentCardId: Long,
        makeCardPrimary: Boolean,
    ): Result<Unit>
}
