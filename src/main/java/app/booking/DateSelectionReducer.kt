/*
 * Handles a tap on the calendar. If every page of dates is already loaded, it opens the date
 * picker right away. Otherwise it asks for the remaining dates and shows a loading calendar button
 * until they arrive. Which branch runs depends on datesPagedList, which the dates-init reducer
 * stores. In the loading branch, the dates-loaded reducer opens the picker later.
 */
package app.booking

import app.booking.AppointmentFlowViewModel.Event.UiEvent.OnCalendarClicked
import app.ui.state.DateItem
import logging.logUnexpectedState

internal fun SelectTimeViewModel.reduce(
  state: SelectTimeState,
  event: OnCalendarClicked,
): SelectTimeState {
  val currentDatesBarState =
    state.datesBarState ?: return logUnexpectedState(state, event)

  // Throws if no dates page has been stored yet. On a page that is not the last, the load of the
  // remaining dates starts here, and null selects the loading branch below.
  val nextPage = requireNotNull(datesPagedList).let { list ->
    if (list.currentPage.isLastPage) {
      list
    } else {
      loadTheRestOfAvailableDates(list)
      null
    }
  }

  // When the page is the last one, the picker opens at once with the dates already in the bar.
  if (nextPage != null) {
    // The picker gets only real dates, as a set; any other kind of DateItem in the bar is dropped.
    val dates =
      currentDatesBarState.dates
        .filterIsInstance<DateItem.Date>()
        .map(DateItem.Date::date)
        .toSet()
    sendEffect(
      AppointmentFlowViewModel.Effect.ShowDatePickerForTickets(dates, state.requireSelectedDate())
    )
    return state
  }

  // Both tickets-block variants get the same bar with its button switched to LoadingDates, and
  // their dates stay as they are.
  return state.copy(
    ticketsBlockState = when (val ticketBlockState = state.ticketsBlockState) {
      is BookingState.TicketsListState -> ticketBlockState.copy(
        datesBarState = currentDatesBarState.copy(calendarButtonState = CalendarButtonState.LoadingDates),
      )

      is BookingState.RequestFormState ->
        ticketBlockState.copy(
          datesBarState = currentDatesBarState.copy(calendarButtonState = CalendarButtonState.LoadingDates),
        )
    }
  )
}
