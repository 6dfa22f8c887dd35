/*
 * Builds the dates bar from the first page of available dates. Each slot becomes a day in the
 * user's current time zone, the first day is selected, and the tickets load for that day starts.
 * If the page has no dates, the bar falls back to defaults and a clinics load starts instead. The
 * page is kept in datesPagedList so a later calendar tap can tell whether more pages exist.
 */
package app.booking

import app.booking.AppointmentFlowViewModel.Event.OnAvailableDatesPageLoaded
import app.ui.state.CtaButtonState
import app.ui.state.DateItem
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

internal fun SelectTimeViewModel.reduce(
  state: SelectTimeState,
  event: OnAvailableDatesPageLoaded,
): SelectTimeState {

  // Equal days collapse to one entry before indexing, so only the first distinct day is marked
  // selected. For example, slots at 09:00 and 14:00 on the same day give one item.
  fun List<ZonedDateTime>.mapToDateItem(): List<DateItem.Date> = this
    .distinct()
    .mapIndexed { index, zonedDateTime ->
      DateItem.Date(zonedDateTime.toLocalDate(), index == 0)
    }

  fun List<DateItem.Date>.changeBookingStateOnDatesLoaded(): DatesBarState =
    when {
      // With no dates there is nothing to select, so clinics are requested with no start or end
      // instead of tickets.
      isEmpty() ->
        BookingDefaults.defaultState
          .also {
            loadAvailableClinics(state.serviceBlockState.selectedDoctor, null, null)
          }

      else ->
        DatesBarState(
          calendarButtonState = CalendarButtonState.VisibleButton(isEnabled = isNotEmpty()),
          dates = this
            .also { datesList ->
              val currentlySelectedDate = datesList.first { it.isSelected }
              // first { it.isSelected } finds the index-0 entry that mapToDateItem marked. The
              // list is non-empty in this branch, so the lookup cannot throw.
              loadAvailableTickets(
                state.serviceBlockState.selectedDoctor,
                currentlySelectedDate.date,
                state.ticketsBlockState.timeZoneBlock.currentTimeZone
              )
            }
        )
    }

  // Each slot is moved to the current time zone before truncation, so a slot near midnight lands
  // on the day the user sees.
  val truncatedDates = event.pagedList.currentPage.items
    .map { hour ->
      hour.date
        .withZoneSameInstant(state.ticketsBlockState.timeZoneBlock.currentTimeZone)
        .truncatedTo(ChronoUnit.DAYS)
    }

  val dates = truncatedDates
    .mapToDateItem()
    .changeBookingStateOnDatesLoaded()

  return state.copy(
    ticketsBlockState = BookingState.TicketsListState(
      datesBarState = dates,
      timeZoneBlock = state.ticketsBlockState.timeZoneBlock,
      timeOptions = BookingDefaults.defaultTimeSlots,
      ctaButtonState = CtaButtonState.Hidden,
    )
  )
    .also {
      // Stored after the new state is built; the calendar-click reducer reads it and throws if it
      // was never set.
      datesPagedList = event.pagedList
    }
}
