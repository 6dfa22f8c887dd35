package app.booking.state2

import app.ui.state.Style
import clinic.ClinicRef
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceSelectionToggle(
    state: EditState,
    event: ToggleEvent
) = when (state) {

    is EditState.Shown -> {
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

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
