/*
 * In the Shown state, sends the Confirm effect and returns the state unchanged. Error and Loading
 * are only logged.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Effect.Confirm
import app.booking.state2.MedicalReferralEditViewModel.Event
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceConfirm(
    state: EditState,
    event: Event
) = when (state) {

    is EditState.Shown -> {
        // Both selection kinds can be confirmed
        when (state.targetState) {
            DoctorSelection.EmptySelection -> {}
            is DoctorSelection.FilledSelection -> {}
        }
        // Confirm is sent for EmptySelection as well as FilledSelection; the check above does not
        // block it.
        sendEffect(Confirm)

        state
    }

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
