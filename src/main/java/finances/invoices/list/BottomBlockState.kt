package finances.invoices.list

import app.ui.state.CtaButtonState

/**
 * Idle carries nothing; only Active holds the button and price states.
 */
sealed class BottomBlockState {

    object Idle : BottomBlockState()

    data class Active(
        val textButtonState: ErrorResult,
        val totalPriceState: ReducerScope,
        val ctaButtonState: CtaButtonState,
    ) : BottomBlockState()
}
