package app.payment5

/**
 * A data-free PaymentFlowEvent singleton, usable wherever an event value is needed.
 */
object NoOpPaymentFlowEvent : PaymentFlowViewModel.PaymentFlowEvent
