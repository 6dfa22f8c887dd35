package app.payment5

/**
 * A singleton payment-flow event with no data, matched by identity.
 */
data object RefreshAction : PaymentFlowViewModel.PaymentFlowEvent
