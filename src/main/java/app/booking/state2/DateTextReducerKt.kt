package app.booking.state2

import app.format.DateFormatters.timeFormatter
import app.ui.util2.TimeZoneProvider
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceFormattedDate(
    state: EditState,
    event: FormattedTimeEvent,
    tzProvider: TimeZoneProvider
) = when (state) {

    is EditState.Shown -> {
        // The time is rendered in the provider's zone. reduceTimeInput parses this text back with
        // the same formatter.
        val formatted = event.time.format(timeFormatter(tzProvider.getZoneId()))
        state.copy(expiredTimeState = TimeExpiry.Time(formatted))
    }

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
