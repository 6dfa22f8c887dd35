/*
 * Implements AnalyzesPaymentInteractor by repeatedly querying the SBP order status endpoint for an
 * invoice through BaseUseCase.execute.
 */
package app.payment.usecase

import app.network2.BaseUseCase
import kotlinx.coroutines.delay
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

class RequestPaymentWithSbpStatusUseCaseImpl(
    private val paymentEndpoints: PaymentEndpoints,
) : BaseUseCase(), AnalyzesPaymentInteractor {

    // Polls the order status until it is completed or the request fails.
    override suspend fun analyze(invoiceId: Long): Result<Boolean> {
        while (true) {
            val result = execute { paymentEndpoints.sbpOrderStatus(invoiceId).isCompleted }
            if (result.isSuccess) {
                // A success carrying false means the order is not completed yet, so control falls
                // through to the delay.
                if (result.getOrNull() == true) {
                    return result
                }
                // Waits 10 seconds between polls, with no attempt limit.
                delay(10_000L)
            } else {
                return result
            }
        }
    }

}
