/*
 * Shared starting state (not loading, dialog hidden), also used to reset after errors, success or
 * dismissal.
 */
package payments

import payments.MultiCardViewModel.PaymentDialogState

object PaymentStates {
    val initialState = PaymentViewState(
        isLoading = false,
        dialogState = PaymentDialogState.Hidden
    )
}
