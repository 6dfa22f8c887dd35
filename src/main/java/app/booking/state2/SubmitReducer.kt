/*
 * Submits a shown form: sends ContentEvent.Submit, clears the blocking flag, then reports
 * ReferralAnalytics.Submitted to the given listener. Error and Loading go to logUnexpectedState.
 */
package app.booking.state2

import app.medical.referrals.ReferralAnalytics
import app.booking.state2.MedicalReferralEditViewModel.Event
import app.booking.state2.FormEvent.Event.ContentEvent
import app.status.EventListener
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduce(
    state: EditState,
    event: Event,
    medicalReferralDispatcher: EventListener
): EditState {
    return when (state) {
        is EditState.Shown -> {
            sendEvent(ContentEvent.Submit)
            // The also block reports analytics after the copy is built and does not change the
            // returned state.
            state.copy(isBlockingLoading = false)
                .also { medicalReferralDispatcher.onEvent(ReferralAnalytics.Submitted) }
        }
        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
}
