/*
 * Rolls back a failed mark-complete by restoring the shown state's dateState to the event's
 * previous status; Error and Loading are logged.
 */
package app.referral.state

import logging.logUnexpectedState

internal inline fun ZenleNexDetailsViewModelImpl.reduce(
    state: ReferralState,
    event: ReferralViewModel.Action.OnFailedToMarkComplete,
) = when (state) {
    is ReferralState.DetailsShown -> {
        val dateStatus = event.previousState
        state.copy(dateState = dateStatus)
    }

    is ReferralState.Error, ReferralState.Loading -> logUnexpectedState(state, event)
}
