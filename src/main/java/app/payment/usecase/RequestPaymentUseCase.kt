/*
 * Contract that turns a navigation payment mode into PaymentInfo wrapped in Result.
 */
package app.payment.usecase

import app.navigation.destinations.Destinations
import app.payment2.PaymentInfo

public interface RequestPaymentUseCase {

    public suspend fun requestPayment(mode: Destinations.Finances.PaymentArgs.Mode): Result<PaymentInfo>
}
