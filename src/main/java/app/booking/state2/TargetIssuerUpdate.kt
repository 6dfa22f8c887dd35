package app.booking.state2

import app.clinic.ClinicSelection.ClinicRef
import logging.logUnexpectedState

/**
 * Mirrors reduceTargetStart for the doctor. A first pick pairs the doctor with ClinicRef.Default.
 * A later pick keeps the chosen clinic and swaps only the doctor.
 */
fun MedicalReferralEditViewModelImpl.reduceTargetIssuer(
    state: EditState,
    event: BaseViewModel2.Event.ContentEvent.TargetIssuerEvent,
): EditState {
    return when (state) {
        is EditState.Shown -> {
            state.copy(
                targetState = when (state.targetState) {
                    TargetState.EmptySelection -> TargetState.FilledSelection(
                        doctorWithSpecialization = event.doctorWithSpecialization,
                        clinicWithLogo = ClinicRef.Default,
                    )

                    is TargetState.FilledSelection -> TargetState.FilledSelection(
                        doctorWithSpecialization = event.doctorWithSpecialization,
                        clinicWithLogo = state.targetState.clinicWithLogo,
                    )
                }
            )
        }

        EditState.Error,
        EditState.Loading,
            -> logUnexpectedState(state, event)
    }
}
