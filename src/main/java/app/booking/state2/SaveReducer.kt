package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.doctornotes.mapper.toNoteDetails
import app.medical.model.TreatmentPlanModel2
import java.time.ZoneId
import logging.logUnexpectedState

/** Saves a new referral from the form; the form stays blocked until the result comes back. */
internal fun MedicalReferralEditViewModelImpl.reduceCreateSave(state: EditState, event: Event, zoneId: ZoneId) =
    when (state) {
        is EditState.Shown -> {
            createMedicalReferral(state.toNoteDetails(zoneId), state.diagnosisState)
            state.copy(isBlockingLoading = true)
        }

        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }

/** Deletes the referral being edited (cachedMedicalReferral). */
internal fun MedicalReferralEditViewModelImpl.reduceDelete(
    state: EditState,
    event: Event,
    cachedMedicalReferral: TreatmentPlanModel2,
) = when (state) {
    is EditState.Shown -> {
        deleteMedicalReferral(cachedMedicalReferral.id)
        state.copy(isBlockingLoading = true)
    }

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}

/** A diagnosis typed in free form replaces any picked one; blank text clears it. */
internal fun MedicalReferralEditViewModelImpl.reduceDiagnosis(state: EditState, event: Event.Ui.DiagnosisSelected) =
    when (state) {
        is EditState.Shown -> state.copy(
            diagnosisState = if (event.text.isBlank()) TitleState.Empty else TitleState.TextualTitle.FreeForm(event.text)
        )

        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
