/*
 * Starts a SberPay payment for an invoice and returns the endpoint's SberPayResponse, wrapped in
 * Result by request.
 */
package app.payment.usecase

import app.network2.BaseUseCase
import app.payment.models.PayBySberOnlineBody
import app.payment.models.SberPayResponse
import kotlin.math.roundToInt
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

internal class PayWithSberPay(
    private val paymentEndpoints: PaymentEndpoints,
) : BaseUseCase(), PayWithSberPayUseCase {

    override suspend fun payWithSberPay(invoiceId: Long, amount: String): Result<SberPayResponse> = request {
        paymentEndpoints.payWithSberPay(
            body = PayBySberOnlineBody(
                invoiceId = invoiceId,
                redirectSuccessUrl = "app://patient.example/sberpay/${amount.toDouble().roundToInt()}"
            )
        )
    }
}
