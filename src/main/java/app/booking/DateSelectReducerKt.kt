/*
 * Reduces a tap on a date in the tickets bar. Tickets cached for that day become time slots. With
 * no cached entry, or no slots, a load starts and placeholder slots are shown. The selection flag
 * moves to the tapped date, and the call-to-action shows only when real slots exist. The pending
 * callback job is cancelled before the date is selected.
 */
package app.booking

import app.ui.state.DateItem
import app.ui.state.PickerState.ButtonState.EnabledButton
import app.ui.state.PickerState.DateSelection
import app.ui.state.CtaButtonState
import app.schedule.mergeDayRanges
import java.time.temporal.ChronoUnit
import app.booking.AppointmentFlowViewModel.Event
import app.booking.AppointmentFlowViewModel.Effect

internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: Event.UiEvent.OnTicketsDateSelected
): SelectTimeState {
    // Tapping the date that is already selected changes nothing, so no load, scroll or selection
    // repeats.
    if (state.selectedDate == event.date) {
        return state
    }

    val ticketsBlockState = state.ticketsBlockState
    // A date can only be tapped from a visible bar, so a missing bar state throws
    // IllegalStateException.
    val datesBarState = ticketsBlockState.datesBarState ?: error("Required value was null.")
    val tickets = ticketsByDate[event.date]
    val currentTimeZone = ticketsBlockState.timeZoneBlock.currentTimeZone
    // Nothing is cached for this day, so tickets are requested from that date in the current zone
    // and placeholder slots are shown meanwhile.
    val timeOptions = if (tickets == null) {
        loadAvailableTickets(
            selectedDoctor = state.serviceBlockState.selectedDoctor,
            start = event.date,
            zoneId = currentTimeZone
        )
        BookingDefaults.defaultTimeSlots
    } else {
        // Merged ranges become slots whose start is a local time in the shown zone, while the end
        // stays a zoned date-time.
        tickets.items.mergeDayRanges()
            .map { it.startDate.withZoneSameInstant(currentTimeZone).toLocalTime() to it.endDate }
            .map { (startTime, endTime) ->
                DateSelection.TimeSelection(startTime, endTime, EnabledButton)
            }
            .ifEmpty {
                // No tickets on this day: request the whole day's range instead
                val selectedDate = event.date
                // The fallback range runs from the date's start in the provider's zone to midnight
                // of the next day. For example, a start of 10:00 on the 5th truncates to 00:00 on
                // the 5th, giving an end of 00:00 on the 6th.
                val startTime = BookingDefaults.toZonedDateTime(selectedDate, tzProvider.getZoneId())
                val endTime = startTime.truncatedTo(ChronoUnit.DAYS).plusDays(1)
                loadAvailableClinics(state.serviceBlockState.selectedDoctor, startTime, endTime)
                BookingDefaults.defaultTimeSlots
            }
    }
    val dates = datesBarState.dates.map { dateItem ->
        when (dateItem) {
            is DateItem.Date -> dateItem.copy(isSelected = dateItem.date == event.date)
            DateItem.Loading,
            DateItem.Shim -> dateItem
        }
    }
    val newDatesBarState = datesBarState.copy(
        dates = dates
    )
    // Slots are compared by equality with the placeholders, so the button is hidden whenever a
    // load is pending.
    val ctaState = if (timeOptions != BookingDefaults.defaultTimeSlots) {
        CtaButtonState.Enabled
    } else {
        CtaButtonState.Hidden
    }

    return state.copy(
        ticketsBlockState = BookingState.TicketsListState(
            datesBarState = newDatesBarState,
            timeZoneBlock = ticketsBlockState.timeZoneBlock,
            timeOptions = timeOptions,
            ctaButtonState = ctaState
        )
    ).also {
        callbackJob?.cancel()

        // The index is read from the remapped list; it is -1 if the tapped date is not in the bar.
        val index = dates.indexOfFirst { it is DateItem.Date && it.isSelected }

        // Only picks made from the calendar scroll the bar to the new date.
        if (event.isSelectedFromCalendar) {
            sendEffect(Effect.MakeDateVisible(index = index))
        }
        selectDate(index)
    }
}
