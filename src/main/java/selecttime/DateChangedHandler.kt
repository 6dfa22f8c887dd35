/*
 * Turns a date-picker epoch-millisecond value into a calendar date read in UTC and sends it to the
 * view model as a date-selected event.
 */
package selecttime

import app.booking.AppointmentFlowViewModel
import app.booking.AppointmentFlowViewModel.Event
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

private class DateChangedHandler(private val viewModel: AppointmentFlowViewModel) : Function1<Long, Unit> {
    override fun invoke(millis: Long) {
        val instant = Instant.ofEpochMilli(millis)
        // Reading the millis in UTC keeps the date the same on every device: 86_399_999 gives
        // 1970-01-01 and 86_400_000 gives 1970-01-02, whatever the local zone.
        val date = LocalDateTime.ofInstant(instant, ZoneOffset.UTC.normalized()).toLocalDate()
        viewModel.dispatch(Event.UiEvent.DateTimeSelectionEvent.OnDateSelected(date = date))
    }
}
