/*
 * Declares a payment with a new card through Sber, whose result carries a SberModel.
 */
package app.payment.usecase

import app.payment.models.SberModel

interface PayByNewCardViaSberUseCase {
    suspend fun payByNewCardViaSber(
        invoiceId: Long,
        saveCard: Boolean,
        makeCardPrimary: Boolean
    ): Result<SberModel>
}
