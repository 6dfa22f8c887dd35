/*
 * Pairs a payment method with whether its row is shown as selected.
 */
package payment.methods

import billing.PaymentMethod

data class PaymentMethodUiModel(
    val paymentMethod: PaymentMethod,
    val isSelected: Boolean
)
