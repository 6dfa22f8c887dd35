/*
 * In the Shown state, sends the NextStep effect and returns the state unchanged. Error and Loading
 * are only logged.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Effect.NextStep
import app.booking.state2.MedicalReferralEditViewModel.Event
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceNextStep(
    state: EditState,
    event: Event
) = when (state) {

    is EditState.Shown -> {
        // Both selection kinds lead to the next step
        when (state.targetState) {
            DoctorSelection.EmptySelection -> {}
            is DoctorSelection.FilledSelection -> {}
        }
        // Sent for both selection kinds, since neither branch above returns early.
        sendEffect(NextStep)

        state
    }

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
