/*
 * Clears the clinic card from a filled doctor selection while keeping the doctor. An empty
 * selection stays empty; Error and Loading are logged.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.ui.state.CardStyles
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceStatusChange(
    state: EditState,
    event: Event
) = when (state) {

    is EditState.Shown -> {
        val target = when (val target = state.targetState) {
            DoctorSelection.EmptySelection -> DoctorSelection.EmptySelection
            is DoctorSelection.FilledSelection -> {
                // If the card is already CardStyles.Empty, the same instance is kept. Otherwise a
                // new selection is built with the same doctor and an Empty card.
                if (target.clinicWithLogo is CardStyles.Empty) target
                else DoctorSelection.FilledSelection(
                    target.doctorWithSpecialization,
                    CardStyles.Empty
                )
            }
        }
        state.copy(targetState = target)
    }

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
