/*
 * A singleton payment-flow event with no data, matched by identity.
 */
package app.payment5

data object ConfirmAction : PaymentFlowViewModel.PaymentFlowEvent
