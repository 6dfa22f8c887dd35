/*
 * Loads payment details by passing the invoice id straight to the payment endpoint.
 */
package app.details.domain

import app.network2.BaseUseCase
import app.payment.models.PaymentDetails
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

internal class FetchPaymentDetailsUseCaseImpl(private val paymentEndpoints: PaymentEndpoints) : BaseUseCase(), FetchPaymentDetailsUseCase {

    /**
     * The endpoint call runs inside safeCall, so callers get a Result rather than the raw reply.
     */
    override suspend fun fetchPaymentDetails(paymentInvoiceId: Long): Result<PaymentDetails> = safeCall {
        paymentEndpoints.getPaymentInvoiceDetails(paymentInvoiceId)
    }
}
