/*
 * Rewrites only targetState of a shown form, keeping every other field through copy; Error and
 * Loading go to logUnexpectedState, and its result is returned.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.ui.state.CardStyles
import logging.logUnexpectedState

// Clears the selected clinic of the target while keeping the selected doctor.
fun MedicalReferralEditViewModelImpl.reduceTreatmentPlan(
    state: EditState,
    event: Event,
): EditState {
    return when (state) {
        is EditState.Shown -> {
            state.copy(
                targetState = when (state.targetState) {
                    // Nothing is selected, so there is no clinic to clear.
                    DoctorSelection.EmptySelection -> state.targetState
                    is DoctorSelection.FilledSelection -> {
                        // A doctor with a clinic becomes the same doctor with CardStyles.Empty.
                        // For example, doctor D at clinic C becomes D with no clinic.
                        if (state.targetState.clinicWithLogo !is CardStyles.Empty) {
                            DoctorSelection.FilledSelection(
                                state.targetState.doctorWithSpecialization,
                                CardStyles.Empty,
                            )
                        } else {
                            // A selection that already has no clinic is kept as the same instance.
                            state.targetState
                        }
                    }
                },
            )
        }
        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
}
