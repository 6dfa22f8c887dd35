/*
 * Reduces a change of time zone. When the zone really changes, the visible zone block records it,
 * loaded dates are regrouped by calendar day in the new zone, and cached tickets are dropped.
 * Tickets for the selected day are then reloaded. A tickets list also resets its slots to
 * placeholders and hides the call-to-action. A request form keeps its other fields and regroups
 * dates only when it has a bar.
 */
package app.booking

import app.ui.state.DateItem
import app.ui.state.CtaButtonState
import logging.logUnexpectedState
import java.time.temporal.ChronoUnit
import app.booking.AppointmentFlowViewModel.Event
import app.booking.AppointmentFlowViewModel.Effect
import mvi.EventEnvelope

internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: Event.UiEvent.OnTimeZoneSelected
): SelectTimeState {
    // Zone ids are compared, so picking the current zone again leaves state untouched and starts
    // no load.
    if (state.ticketsBlockState.timeZoneBlock.currentTimeZone == event.timeZone.currentTimeZone) {
        return state
    }

    val timeZoneBlock = state.ticketsBlockState.timeZoneBlock
    val newTimeZoneState = when (timeZoneBlock) {
        is TimeZoneBlock.Visible -> timeZoneBlock.copy(
            selectedTimeZone = event.timeZone
        )

        is TimeZoneBlock.Hidden -> logUnexpectedState(timeZoneBlock, event)
    }

    fun updateDatesPagedListItems(currentDatesBarState: DatesBarState): DatesBarState {
        // This throws when no date is selected, so the helper expects a bar that has a selected
        // date.
        val selectedDate = state.requireSelectedDate()
        val pagedList = checkNotNull(datesPagedList)
        // Converting each loaded instant to the new zone can move it to another day. For example,
        // 23:30 UTC becomes 01:30 the next day in UTC+2. distinct then merges days that now
        // coincide.
        val newDates = pagedList.items
            .map { it.date.withZoneSameInstant(event.timeZone.currentTimeZone).truncatedTo(ChronoUnit.DAYS) }
            .distinct()
            .map { zonedDate -> zonedDate.toLocalDate() to (selectedDate == zonedDate.toLocalDate()) }
            .map { (date, isSelected) -> DateItem.Date(date = date, isSelected = isSelected) }
            .let {
                // Fall back to the first date when the previous selection is gone
                if (it.none { dateItem -> dateItem.isSelected }) {
                    it.mapIndexed { index, dateItem ->
                        dateItem.copy(isSelected = index == 0)
                    }
                } else {
                    it
                }
            }

        // The cached tickets were grouped by days in the old zone, so they are cleared before the
        // reload.
        ticketsByDate.clear()

        val selectedItemIndex = newDates.indexOfFirst { it.isSelected }

        sendEffect(Effect.MakeDateVisible(index = selectedItemIndex))
        selectDate(dateIndex = selectedItemIndex)

        loadAvailableTickets(
            selectedDoctor = state.serviceBlockState.selectedDoctor,
            start = newDates.first { it.isSelected }.date,
            newTimeZoneState.currentTimeZone
        )

        return currentDatesBarState.copy(dates = newDates)
    }

    val newTicketsBlockState = when (val currentTicketsBlockState = state.ticketsBlockState) {
        is BookingState.TicketsListState -> currentTicketsBlockState.copy(
            datesBarState = updateDatesPagedListItems(currentTicketsBlockState.datesBarState),
            timeZoneBlock = newTimeZoneState,
            timeOptions = BookingDefaults.defaultTimeSlots,
            ctaButtonState = CtaButtonState.Hidden
        )

        is BookingState.RequestFormState -> currentTicketsBlockState.copy(
            datesBarState = currentTicketsBlockState.datesBarState?.let(::updateDatesPagedListItems),
            timeZoneBlock = newTimeZoneState
        )
    }

    return state.copy(
        ticketsBlockState = newTicketsBlockState
    ).apply {
        callbackJob?.cancel()
        sendEvent(EventEnvelope.Empty())
    }
}
