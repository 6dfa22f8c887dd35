/*
 * Turns picker results into the display strings kept in Shown. reduceFormattedDate writes the
 * expiry time and reduceFormattedDay writes the expiry date. Each uses the formatter that
 * reduceTimeInput or reduceDateInput later parses with.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.format.DateFormatters.dateLongYearFormatter
import app.format.DateFormatters.timeFormatter
import app.ui.util2.TimeZoneProvider
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceFormattedDate(
    state: EditState,
    event: Event.Ui.TimeFormatEvent,
    tzProvider: TimeZoneProvider
) = when (state) {

    is EditState.Shown -> {
        // Despite the function's name, this formats the event's time with timeFormatter. That is
        // the format reduceTimeInput expects when it parses the time back.
        val formatted = event.time.format(timeFormatter(tzProvider.getZoneId()))
        state.copy(expiredTimeState = TimeExpiry.Time(formatted))
    }

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}

/** The picked date as reduceDateInput parses it back: the long-year format in the provider's zone. */
internal fun MedicalReferralEditViewModelImpl.reduceFormattedDay(
    state: EditState,
    event: Event.Ui.FormattedDateEvent,
    tzProvider: TimeZoneProvider
) = when (state) {

    is EditState.Shown -> state.copy(
        expiredDateState = DateExpiry.Date(event.date.format(dateLongYearFormatter(tzProvider.getZoneId())))
    )

    // Error and Loading leave the expiry date untouched and are only logged.
    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
