/*
 * Starts saving an edited referral. A shown form calls updateMedicalReferral with the passed
 * model's id, a body built from the form in the given zone, and its diagnosis state.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.doctornotes.mapper.toNoteDetails
import app.medical.model.TreatmentPlanModel2
import java.time.ZoneId
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduce(
    state: EditState,
    event: Event,
    cachedMedicalReferral: TreatmentPlanModel2,
    zoneId: ZoneId,
): EditState {
    return when (state) {
        is EditState.Shown -> {
            updateMedicalReferral(
                modelId = cachedMedicalReferral.id,
                treatmentPlanBodyModel = state.toNoteDetails(zoneId),
                diagnosisState = state.diagnosisState,
            )
            // Turns the blocking flag on; the submit reducer in this package sets it back to
            // false.
            state.copy(isBlockingLoading = true)
        }
        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
}
