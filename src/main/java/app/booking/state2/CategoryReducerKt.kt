/*
 * Handles a category pick on the referral edit screen. In the Shown state it stores the picked
 * type and resets the title control to the unfilled kind for that treatment plan. It then sends an
 * empty envelope. Error and Loading are passed to logUnexpectedState.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.booking.state2.ServiceState.ButtonState.ButtonKind.ConsultationButton
import app.booking.state2.ServiceState.ButtonState.ButtonKind.DiagnosticButton
import app.booking.state2.ServiceState.InputState.InputKind.AnalyzesInput
import app.booking.state2.ServiceState.InputState.InputKind.HospitalizationInput
import app.booking.state2.ServiceState.InputState.InputKind.RehabilitationInput
import app.medical.model.NoteDoctor
import mvi.EventEnvelope
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceCategorySelected(
    state: EditState,
    event: Event.Ui.CategorySelected
) = when (state) {

    is EditState.Shown -> {
        val typeTitle = event.typeTitle
        // This when has no else branch, so it must cover every NoteDoctor value. Consultation and
        // diagnostics map to button kinds; the other three map to input kinds. Any filled title
        // state from an earlier pick is dropped.
        val referralTitleState = when (event.typeTitle.treatmentPlanType) {
            NoteDoctor.CONSULTATION -> ConsultationButton
            NoteDoctor.REHABILITATION -> RehabilitationInput
            NoteDoctor.TESTING -> AnalyzesInput
            NoteDoctor.DIAGNOSTICS -> DiagnosticButton
            NoteDoctor.HOSPITALIZATION -> HospitalizationInput
        }

        // The envelope is sent only after the new state has been built.
        state.copy(typeTitle = typeTitle, referralTitleState = referralTitleState)
            .also { sendEnvelope(EventEnvelope.Empty()) }
    }

    // These states are not edited. The result of logUnexpectedState becomes the return value.
    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
