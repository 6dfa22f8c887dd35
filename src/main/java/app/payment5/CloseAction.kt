/*
 * A singleton payment-flow event with no data, matched by identity.
 */
package app.payment5

data object CloseAction : PaymentFlowViewModel.PaymentFlowEvent
