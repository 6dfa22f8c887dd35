/*
 * Requests payment for a list of EMC invoices and returns the payment session as the Result that
 * the base class's execute yields.
 */
package emc.finances

import app.merchant.model.PaymentSessionModel
import app.model.EmcInvoiceIdsModel
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints
import payment.PaymentApi

class RequestEmcInvoicesPaymentUseCaseImpl(private val financesEndpoints: EmcFinanceEndpoints) :
    BaseUseCase(), PaymentApi {
    override suspend operator fun invoke(
        invoices: List<Pair<Long, String>>, discount: Double
    ): Result<PaymentSessionModel> {
        return execute {
            // Only the String half of each pair is sent; the Long is dropped, so the request
            // carries just these strings and the discount.
            val receipts = invoices.map { it.second }
            financesEndpoints.requestInvoicesPayment(EmcInvoiceIdsModel(receipts, discount))
        }
    }
}
