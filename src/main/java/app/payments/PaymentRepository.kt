package app.payments

import app.merchant.model.PaymentSessionModel

/** Opens a payment session that replenishes a deposit by [amount]. */
interface PaymentRepository {
    suspend fun replenish(invoiceId: Long, amount: Long): Result<PaymentSessionModel>
}
