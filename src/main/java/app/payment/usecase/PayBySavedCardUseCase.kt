/*
 * Declares paying an invoice with a stored card, yielding only success or failure.
 */
package app.payment.usecase

import kotlin.Unit

interface PayBySavedCardUseCase {
    suspend fun payBySavedCard(
        invoiceId: Long,
        paymentCardId: Long,
        makeCardPrimary: Boolean
    ): Result<Unit>
}
