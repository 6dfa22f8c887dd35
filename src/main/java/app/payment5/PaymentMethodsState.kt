/*
 * The three display states of the payment-methods section, chosen by toPaymentMethodsState.
 */
package app.payment5

sealed interface PaymentMethodsState {
    data object UnavailableState : PaymentMethodsState
    data object HiddenState : PaymentMethodsState
    data object VisibleState : PaymentMethodsState
}
