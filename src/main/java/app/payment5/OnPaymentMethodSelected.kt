/*
 * A PaymentFlowEvent that carries a single PaymentMethod value.
 */
package app.payment5

import app.payment5.PaymentFlowViewModel.PaymentFlowEvent
import app.payments.cards.PaymentMethod

data class OnPaymentMethodSelected(val paymentMethod: PaymentMethod) : PaymentFlowEvent
