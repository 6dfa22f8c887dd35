/*
 * Requests a balance top-up for an invoice through the finance endpoints and returns the payment
 * session as a Result.
 */
package app.finances.replenish

import app.merchant.model.BalancePaymentRequest
import app.merchant.model.PaymentSessionModel
import app.network2.BaseUseCase
import app.payments.PaymentRepository
import me.ondoc.patient.libs.network.finance.data.FinanceEndpoints

class RequestDepositReplenishmentUseCaseImpl(
    private val financesEndpoints: FinanceEndpoints
) : BaseUseCase(), PaymentRepository {

    override suspend fun replenish(invoiceId: Long, amount: Long): Result<PaymentSessionModel> {
        // The invoice id and amount go straight into the request, and safeCall wraps the endpoint
        // call into the returned Result.
        return safeCall { financesEndpoints.requestBalancePayment(BalancePaymentRequest(invoiceId, amount)) }
    }
}
