/*
 * Contract for starting a SberPay payment for an invoice and amount.
 */
package app.payment.usecase

import app.payment.models.SberPayResponse

interface PayWithSberPayUseCase {

    suspend fun payWithSberPay(invoiceId: Long, amount: String): Result<SberPayResponse>
}
