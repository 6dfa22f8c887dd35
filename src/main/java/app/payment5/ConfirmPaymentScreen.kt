package app.payment5

/**
 * Payload-free flow event, declared as a singleton object.
 */
object ConfirmPaymentScreen : PaymentFlowEvent
