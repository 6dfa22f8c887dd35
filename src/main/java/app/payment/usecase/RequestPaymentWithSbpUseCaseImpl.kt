/*
 * Implements RequestPaymentWithSbpUseCase by passing the invoice id to the sbpRequestOrder
 * endpoint.
 */
package app.payment.usecase

import app.network2.BaseUseCase
import app.payment.models.PaymentSbpOrder
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

class RequestPaymentWithSbpUseCaseImpl(
    private val paymentEndpoints: PaymentEndpoints,
) : BaseUseCase(), RequestPaymentWithSbpUseCase {

    override suspend fun analyze(invoiceId: Long): Result<PaymentSbpOrder> {
        // The Result comes from BaseUseCase.execute and is returned unchanged.
        return execute { paymentEndpoints.sbpRequestOrder(invoiceId) }
    }

}
