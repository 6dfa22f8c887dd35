/*
 * Handles navigation: a shown form sends a Navigate.Destination carrying its current typeTitle,
 * wrapped in EventEnvelope.Value, and stays unchanged; Error and Loading go to logUnexpectedState.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.booking.state2.FormEvent.Navigate
import mvi.EventEnvelope
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduceNavigate(state: EditState, event: Event): EditState {
    return when (state) {
        is EditState.Shown -> {
            sendEnvelope(
                EventEnvelope.Value(
                    Navigate.Destination(state.typeTitle),
                )
            )
            state
        }
        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
}
