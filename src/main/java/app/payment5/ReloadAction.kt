package app.payment5

/**
 * Makes the view model show loading and request the payment again.
 */
data object ReloadAction : PaymentFlowViewModel.PaymentFlowEvent
