package app.payment5

/**
 * Carries no data, so one shared instance serves every dispatch.
 */
object SbpStatusScreen : PaymentFlowEvent
