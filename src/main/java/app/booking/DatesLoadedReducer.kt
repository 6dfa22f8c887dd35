/*
 * Finishes a calendar tap that needed more dates. The loaded list is merged into the current bar,
 * and the calendar button is re-enabled in place of its loading state. The date picker then opens
 * with every available day and the selected date. A request form with no dates bar is left
 * unchanged and opens no picker. After the new state is built, an empty event envelope is posted.
 */
package app.booking

import app.booking.AppointmentFlowViewModel.Event.OnAvailableDatesLoaded
import app.ui.state.DateItem
import mvi.EventEnvelope

internal fun SelectTimeViewModel.reduce(
  state: SelectTimeState,
  event: OnAvailableDatesLoaded,
): SelectTimeState {
  // Runs as a side effect on the rebuilt list, so the picker offers exactly the days now in the
  // bar.
  fun List<DateItem.Date>.onEveryDateHavingItem() {
    val availableDates = this
      .map(DateItem.Date::date)
      .toSet()
    sendEffect(
      AppointmentFlowViewModel.Effect.ShowDatePickerForTickets(
        availableDates,
        state.requireSelectedDate(),
      )
    )
  }

  // buildDateItems receives both the new page and the items already in the bar, together with the
  // current time zone. Each variant keeps the rest of its block through copy.
  return when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.RequestFormState ->
      ticketsBlockState
        .copy(
          datesBarState = ticketsBlockState.datesBarState?.let { datesBarState ->
            DatesBarState(
              calendarButtonState = CalendarButtonState.VisibleButton(isEnabled = true),
              dates = BookingDefaults.buildDateItems(
                pagedList = event.pagedList,
                currentDatesList = datesBarState.dates,
                currentDoctorTimeZone = ticketsBlockState.timeZoneBlock.currentTimeZone
              ).also(List<DateItem.Date>::onEveryDateHavingItem)
            )
          }
        )

    is BookingState.TicketsListState ->
      ticketsBlockState
        .copy(
          datesBarState = DatesBarState(
            calendarButtonState = CalendarButtonState.VisibleButton(true),
            dates = BookingDefaults.buildDateItems(
              pagedList = event.pagedList,
              currentDatesList = ticketsBlockState.datesBarState.dates,
              currentDoctorTimeZone = ticketsBlockState.timeZoneBlock.currentTimeZone
            ).also(List<DateItem.Date>::onEveryDateHavingItem)
          )
        )
  }
    .let { state.copy(ticketsBlockState = it) }
    .also { postEvent(EventEnvelope.Empty()) }
}
