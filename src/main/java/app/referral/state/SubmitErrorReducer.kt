/*
 * Moves to Error after a failed load, first sending a general error side effect with the event's
 * message; an existing Error state is only logged.
 */
package app.referral.state

import logging.logUnexpectedState

internal inline fun ZenleNexDetailsViewModelImpl.reduce(
    state: ReferralState,
    event: ReferralViewModel.Action.OnFailedToLoad,
) = when (state) {
    is ReferralState.Error -> logUnexpectedState(state, event)
    is ReferralState.DetailsShown, ReferralState.Loading -> {
        sendSideEffect(ReferralViewModel.SideEffect.ShowGeneralError(event.message))
        ReferralState.Error
    }
}
