/*
 * Converts a calendar's UTC epoch-millisecond selection into a date and dispatches it as a
 * ticket-date selection marked as coming from the calendar.
 */
package selecttime

import app.booking.AppointmentFlowViewModel
import app.booking.AppointmentFlowViewModel.Event
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

private class DateSelectedHandler(
    private val viewModel: AppointmentFlowViewModel
) : Function1<Long, Unit> {

    override fun invoke(utcMillis: Long) {
        val instant = Instant.ofEpochMilli(utcMillis)
        // The time of day is dropped, so any millis within the same UTC day, such as 0 and
        // 86_399_999, yield the same date, 1970-01-01.
        val date = LocalDateTime.ofInstant(instant, ZoneOffset.UTC.normalized()).toLocalDate()
        viewModel.dispatch(
            Event.UiEvent.OnTicketsDateSelected(date, isSelectedFromCalendar = true)
        )
    }
}
