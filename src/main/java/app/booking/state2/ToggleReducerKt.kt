package app.booking.state2

import app.ui.state.Style
import clinic.ClinicRef
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceSelectionToggle(
    state: ReferralState,
    event: ToggleEvent
) = when (state) {

    is ReferralState.Shown -> {
        // Checking copies doctor and clinic from diagnosisState. Unchecking still yields a
        // FilledSelection, never EmptySelection, holding Unspecified and Style.Plain.
        val targetState = if (event.checked) {
            DoctorSelection.FilledSelection(
                state.diagnosisState.doctorWithSpecialization,
                state.diagnosisState.clinicWithLogo
            )
        } else DoctorSelection.FilledSelection(ClinicRef.Unspecified, Style.Plain)

        state.copy(
            checkState = if (event.checked) CheckState.CheckedState
            else CheckState.UncheckedState,
            targetState = targetState
        )
    }

    ReferralState.Error,
    ReferralState.Loading -> logUnexpectedState(state, event)
}
