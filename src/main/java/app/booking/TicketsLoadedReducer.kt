/*
 * Turns a loaded page of tickets into the time options for the selected day. Tickets with the same
 * start are merged, and start times are shown in the current time zone. An empty page falls back
 * to the default slots and starts a clinics load for the rest of that day. The reducer also
 * decides whether the time-zone block must prompt the user, and records the page in ticketsByDate
 * under the date it was fetched for.
 */
package app.booking

import app.booking.AppointmentFlowViewModel.Event.OnAvailableTicketsPageLoaded
import app.schedule.mergeDayRanges
import app.ui.state.CtaButtonState
import app.ui.state.PickerState
import java.time.temporal.ChronoUnit

internal fun SelectTimeViewModel.reduce(
  state: SelectTimeState,
  event: OnAvailableTicketsPageLoaded,
): SelectTimeState {
  // Only the start time is converted to the current zone; endTime takes the merged ticket's
  // endDate as it is.
  val ticketsTimeList: List<PickerState> =
    event.pagedList.currentPage.items
      .mergeDayRanges()
      .map { ticket ->
        PickerState.DateSelection.TimeSelection(
          startTime = ticket.startDate
            .withZoneSameInstant(state.ticketsBlockState.timeZoneBlock.currentTimeZone)
            .toLocalTime(),
          endTime = ticket.endDate,
          buttonState = PickerState.ButtonState.EnabledButton,
        )
      }
      .ifEmpty {
        // Throws if no date is selected. The clinics window runs from the selected date, in the
        // provider's zone, to the next local midnight; for example, a start at 10:30 gives an end
        // at 00:00 the following day.
        checkNotNull(state.selectedDate)
          .let { selectedDate ->
            BookingDefaults.toZonedDateTime(selectedDate, tzProvider.getZoneId())
          }
          .also { startingFrom ->
            loadAvailableClinics(
              selectedDoctor = state.serviceBlockState.selectedDoctor,
              start = startingFrom,
              end = startingFrom
                .truncatedTo(ChronoUnit.DAYS)
                .plusDays(1)
            )
          }
        BookingDefaults.defaultTimeSlots
      }
  // Throws with this message when the state has no dates bar; the new TicketsListState reuses this
  // bar unchanged.
  val datesBarState = checkNotNull(state.datesBarState) {
    "Tickets can be only loaded if dates bar is seen"
  }
  return state.copy(
    ticketsBlockState = BookingState.TicketsListState(
      datesBarState = datesBarState,
      timeZoneBlock = when (val currentTzState = state.ticketsBlockState.timeZoneBlock) {
        is TimeZoneBlock.Hidden ->
          when (currentTzState.currentTimeZone) {
            // A hidden block stays hidden only when the current zone equals the clinic's zone.
            // Otherwise it becomes visible with its dialog open and the user's zone selected.
            destination.params.clinicZone ->
              currentTzState
            else ->
              TimeZoneBlock.Visible(
                isDialogShown = true,
                selectedTimeZone = TimeZoneBlock.SelectedTimeZone.UserTimeZone(
                  currentTimeZone = currentTzState.currentTimeZone
                )
              )
          }

        is TimeZoneBlock.Visible -> currentTzState
      },
      timeOptions = ticketsTimeList,
      ctaButtonState = when (ticketsTimeList) {
        // Comparing with the defaults detects the empty-page fallback: the button is hidden there
        // and disabled when real times exist.
        BookingDefaults.defaultTimeSlots -> CtaButtonState.Hidden
        else -> CtaButtonState.Disabled
      },
    ),
  )
    .also {
      // Cached per fetched date, after the new state is built.
      ticketsByDate.put(event.fetchedFor, event.pagedList)
    }
}
