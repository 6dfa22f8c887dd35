package app.payment5

/**
 * Flow event without payload; all dispatches share this instance.
 */
object ErrorScreen : PaymentFlowEvent
