/*
 * Applies a chosen clinic to the referral target of a Shown screen; the doctor already chosen is
 * kept, or set to Unspecified when nothing was selected.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import clinics.ClinicRef as DoctorRef
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduceTargetStart(
    state: EditState,
    event: Event.Ui.TargetStartEvent,
): EditState {
    return when (state) {
        is EditState.Shown -> {
            state.copy(
                targetState = when (state.targetState) {
                    // A clinic picked first yields a selection whose doctor is
                    // DoctorRef.Unspecified, which is ClinicRef.Unspecified under the import
                    // alias.
                    DoctorSelection.EmptySelection -> DoctorSelection.FilledSelection(
                        doctorWithSpecialization = DoctorRef.Unspecified,
                        clinicWithLogo = event.clinicWithLogo,
                    )

                    is DoctorSelection.FilledSelection -> DoctorSelection.FilledSelection(
                        doctorWithSpecialization = state.targetState.doctorWithSpecialization,
                        clinicWithLogo = event.clinicWithLogo,
                    )
                }
            )
        }

        // Loading and Error go to logUnexpectedState.
        EditState.Error,
        EditState.Loading,
            -> logUnexpectedState(state, event)
    }
}
