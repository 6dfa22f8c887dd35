/*
 * Handles the check box that ties the target doctor to the issuer. The checked flag sets whereToGo
 * and also picks the selection stored in targetState.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.ui.state.CardStyles
import clinics.ClinicRef
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceSelectionToggle(
    state: EditState,
    event: Event.Ui.ToggleEvent
) = when (state) {

    is EditState.Shown -> {
        // Checking copies doctor and clinic from diagnosisState. Unchecking still yields a
        // FilledSelection, never EmptySelection, holding Unspecified and CardStyles.Empty.
        val targetState = if (event.checked) {
            // The doctor and clinic card are taken from issuerState, so the target matches the
            // issuing doctor at the moment of checking.
            DoctorSelection.FilledSelection(
                state.issuerState.doctorWithSpecialization,
                state.issuerState.clinicWithLogo
            )
        } else DoctorSelection.FilledSelection(ClinicRef.Unspecified, CardStyles.Empty)

        // whereToGo and targetState change together in one copy, so the flag and the selection
        // always match.
        state.copy(
            whereToGo = if (event.checked) CheckState.CheckedState
            else CheckState.UncheckedState,
            targetState = targetState
        )
    }

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
