/*
 * Replaces the recommendation of a Shown screen with a filled note carrying the event's text;
 * other fields are copied unchanged.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduceRecommendation(
    state: EditState,
    event: Event.Ui.RecommendationEvent,
): EditState {
    return when (state) {
        is EditState.Shown -> {
            state.copy(
                recommendationState = NotesTextState.Filled(
                    text = event.text,
                )
            )
        }

        // Without a form, the event goes to logUnexpectedState.
        EditState.Error,
        EditState.Loading,
            -> logUnexpectedState(state, event)
    }
}
