/*
 * Decides from the payment's mode and its current pay-options block whether the payment-methods
 * section is unavailable, hidden or visible. Hold and HoldAndReturn ignore the block. The other
 * modes look at what the block lets the user pay with and what is selected.
 */
package app.payment5

import app.navigation.destinations.Destinations.Payment.PaymentArgs
import app.navigation.destinations.Destinations.Payment.PaymentArgs.Mode
import app.payments.cards.PaymentMethod

fun PaymentArgs.toPaymentMethodsState(paymentMethodsBlock: PayOptionsState): PaymentMethodsState {
    // Only Free, Trial and Required depend on the block; Hold is always visible and HoldAndReturn
    // always unavailable.
    return when (this.mode) {
        is Mode.Free,
        is Mode.Trial,
        is Mode.Required -> {
            when {
                // Checked before the type branches, so a block that can already pay hides the
                // section whatever its type.
                paymentMethodsBlock.canPay() -> PaymentMethodsState.HiddenState

                paymentMethodsBlock is PayOptionsState.PayByNewCard -> {
                    // For the new-card form the section follows the save-card choice: it is
                    // visible when saving is required or ticked, and hidden when it is optional
                    // and unticked.
                    when (val saveCardRequirement = paymentMethodsBlock.saveCardRequirement) {
                        is OptionalityState.Optional ->
                            when (saveCardRequirement.isSelected) {
                                true -> PaymentMethodsState.VisibleState
                                false -> PaymentMethodsState.HiddenState
                            }

                        is OptionalityState.Required -> PaymentMethodsState.VisibleState
                    }
                }

                else -> {
                    // Any block reaching here must be a PaymentMethodsList; any other type would
                    // throw ClassCastException.
                    val paymentMethodsBlockCasted =
                        paymentMethodsBlock as PayOptionsState.PaymentMethodsList
                    // True only when a selected item is a card. For example, with only Sbp
                    // selected the result is false, so the section is hidden.
                    val anyCardSelected =
                        paymentMethodsBlockCasted.paymentMethods.filterIsInstance<PaymentMethodListItem.PaymentMethodWithSelection>()
                            .filter { it.isSelected }.any { it.paymentMethod is PaymentMethod.Card }
                    when (anyCardSelected) {
                        true -> PaymentMethodsState.VisibleState
                        false -> PaymentMethodsState.HiddenState
                    }
                }
            }
        }

        is Mode.Hold -> PaymentMethodsState.VisibleState
        is Mode.HoldAndReturn -> PaymentMethodsState.UnavailableState
    }
}
