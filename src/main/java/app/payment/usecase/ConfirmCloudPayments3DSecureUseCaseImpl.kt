/*
 * Sends the 3-D Secure confirmation body to the payment endpoint inside the inherited unit0
 * wrapper, which yields the Result<Unit> that the interface declares.
 */
package app.payment.usecase

import app.network2.BaseUseCase
import app.payment.models.Confirm3DSecurityBody
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

class ConfirmCloudPayments3DSecureUseCaseImpl(private val paymentEndpoints: PaymentEndpoints) : BaseUseCase(), ConfirmCloudPayments3DSecureUseCase {

    override suspend operator fun invoke(confirm3DsBodyModel: Confirm3DSecurityBody) = unit0 {
        paymentEndpoints.confirmCloudPaymentsPayment(confirm3DsBodyModel)
    }
}
