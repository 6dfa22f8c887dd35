/*
 * The shared starting state, a dialog with its CTA button enabled; reused to reset after failure.
 */
package doctorsearch.vm

import app.ui.state.CtaButtonState

internal object WaitingListInitialState {

    val initialState = CtaDialogViewModel.State.CtaDialogState(
        ctaButtonState = CtaButtonState.Enabled
    )
}
