/*
 * Handles a close event: a shown form emits the Close effect and is returned unchanged, while
 * Error and Loading are handed to logUnexpectedState, whose result is returned.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.booking.state2.FormEvent.MedicalReferralEditEffect
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduceClose(state: EditState, event: Event): EditState {
    return when (state) {
        is EditState.Shown -> {
            // Both selection variants send Close, so the effect does not depend on the target.
            when (state.targetState) {
                is DoctorSelection.FilledSelection,
                DoctorSelection.EmptySelection -> sendEffect(MedicalReferralEditEffect.Close)
            }
            state
        }
        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
}
