package payment

import app.merchant.model.PaymentSessionModel

/** Opens a payment session for the given invoices (id and number pairs) with a discount. */
interface PaymentApi {
    suspend operator fun invoke(invoices: List<Pair<Long, String>>, discount: Double): Result<PaymentSessionModel>
}
