package app.booking.state2

import app.format.timeFormatter
import app.ui.util2.TimeZoneProvider
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceFormattedDate(
    state: ReferralState,
    event: FormattedTimeEvent,
    tzProvider: TimeZoneProvider
) = when (state) {

    is ReferralState.Shown -> {
        // The time is rendered in the provider's zone. reduceTimeInput parses this text back with
        // the same formatter.
        val formatted = event.time.format(timeFormatter(tzProvider.getZoneId()))
        state.copy(expiredTimeState = TimeExpiry.Time(formatted))
    }

    ReferralState.Error,
    ReferralState.Loading -> logUnexpectedState(state, event)
}
