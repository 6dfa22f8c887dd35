package app.booking.state2

import logging.logUnexpectedState

/**
 * Only searchTextState changes, and the event text is stored as given, even if empty.
 */
internal fun MedicalReferralEditViewModelImpl.reduceOptionSelected(
    state: ReferralState,
    event: OptionSelectedEvent
) = when (state) {

    is ReferralState.Shown -> state.copy(
        searchTextState = SearchTextState.Filled(event.text)
    )

    ReferralState.Error,
    ReferralState.Loading -> logUnexpectedState(state, event)
}
