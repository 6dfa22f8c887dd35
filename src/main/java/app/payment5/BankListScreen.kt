package app.payment5

/**
 * Payload-free PaymentFlowEvent, compared by identity as an object.
 */
object BankListScreen : PaymentFlowEvent
