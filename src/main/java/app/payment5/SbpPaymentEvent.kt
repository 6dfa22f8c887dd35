/*
 * Outcomes the dialog reports: payment confirmed, an error with a message, or close.
 */
package app.payment5

interface SbpPaymentEvent {
  object PaymentConfirmed : SbpPaymentEvent
  data class OnError(val cause: String) : SbpPaymentEvent
  object ClosePaymentFlow : SbpPaymentEvent
}
