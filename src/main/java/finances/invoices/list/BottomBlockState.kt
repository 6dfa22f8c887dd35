/*
 * Bottom block of the invoice list: Idle, or Active with text button, total price and CTA button
 * states.
 */
package finances.invoices.list

import app.ui.state.CtaButtonState

sealed class BottomBlockState {

    object Idle : BottomBlockState()

    data class Active(
        val textButtonState: TextButtonState,
        val totalPriceState: TotalPriceState,
        val ctaButtonState: CtaButtonState,
    ) : BottomBlockState()
}
