/*
 * Payment outcomes, each a SberPaymentEvent that carries the screen mode; only the error case adds
 * a message, which may be null.
 */
package app.payment5

import app.navigation.destinations.Destinations.Payment.PaymentArgs

sealed interface PaymentResult : SberPaymentEvent {
    data class OnSuccess(override val mode: PaymentArgs.Mode) : PaymentResult
    data class OnError(override val mode: PaymentArgs.Mode, val error: String?) : PaymentResult
    data class OnCancelled(override val mode: PaymentArgs.Mode) : PaymentResult

    override val mode: PaymentArgs.Mode
}
