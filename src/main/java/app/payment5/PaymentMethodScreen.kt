package app.payment5

/**
 * Internal, unlike the other payload-free flow events in this package.
 */
internal object PaymentMethodScreen : PaymentFlowEvent
