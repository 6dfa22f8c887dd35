/*
 * Applies a chosen doctor to the referral target of a Shown screen, creating a filled selection if
 * none existed and keeping a clinic already chosen.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.ui.state.CardStyles
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduceTargetIssuer(
    state: EditState,
    event: Event.Ui.TargetIssuerEvent,
): EditState {
    return when (state) {
        is EditState.Shown -> {
            state.copy(
                targetState = when (state.targetState) {
                    // With no prior selection the clinic starts as CardStyles.Empty, so picking
                    // only a doctor leaves the clinic blank.
                    DoctorSelection.EmptySelection -> DoctorSelection.FilledSelection(
                        doctorWithSpecialization = event.doctorWithSpecialization,
                        clinicWithLogo = CardStyles.Empty,
                    )

                    is DoctorSelection.FilledSelection -> DoctorSelection.FilledSelection(
                        doctorWithSpecialization = event.doctorWithSpecialization,
                        clinicWithLogo = state.targetState.clinicWithLogo,
                    )
                }
            )
        }

        // Loading and Error are handed to logUnexpectedState instead.
        EditState.Error,
        EditState.Loading,
            -> logUnexpectedState(state, event)
    }
}
