/*
 * Retries loading tickets while the tickets list is shown. If time slots are already displayed, it
 * keeps them, appends a ShimState and loads the next page for the selected date. Otherwise it
 * resets the slots to BookingDefaults with a disabled button and reloads tickets starting from the
 * first date in the bar.
 */
package app.booking

import app.ui.state.CtaButtonState
import app.ui.state.DateItem
import app.ui.state.PickerState
import app.ui.viewmodel.loadAsync
import logging.logUnexpectedState

fun SelectTimeViewModel.reduceRetryTicketsLoad(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.UiEvent.OnRetryTicketsLoad,
): SelectTimeState {
    val newBookingState = when (val bookingState = state.ticketsBlockState) {
        is BookingState.TicketsListState -> {
            // True as soon as any option is a TimeSelection, meaning at least one page of tickets
            // has been shown.
            val isTimeSelection = bookingState.timeOptions.any {
                it is PickerState.DateSelection.TimeSelection
            }
            val newTicketsListState = if (isTimeSelection) {
                val loadingTicketsListState = bookingState.copy(
                    timeOptions = bookingState.timeOptions
                        .filterIsInstance<PickerState.DateSelection.TimeSelection>()
                        .plus(PickerState.ShimState)
                )

                // With no selected Date item, or a selected item whose date is null, the original
                // state is returned and no load starts.
                val anyAvailableDateItem = bookingState.datesBarState.dates
                    .filterIsInstance<DateItem.Date>()
                    .firstOrNull { it.isSelected }
                    ?: return state
                val date = anyAvailableDateItem.date ?: return state
                // requireNotNull throws IllegalArgumentException if no paged list is cached for
                // that date.
                val ticketPagedList = requireNotNull(ticketsByDate[date])
                // The load starts during reduction, and the shimmer state is returned while it
                // runs.
                loadAsync(
                    suspendFunction = { ticketPagedList.loadNextPage() },
                    successEvent = RetryTicketsSuccessMapper.instance,
                    errorEvent = RetryTicketsErrorMapper.instance,
                )

                loadingTicketsListState
            } else {
                val defaultTicketsListState = bookingState.copy(
                    timeOptions = BookingDefaults.defaultTimeSlots,
                    ctaButtonState = CtaButtonState.Disabled,
                )

                val selectedService = state.serviceBlockState.selectedDoctor
                val availableDateItems = bookingState.datesBarState.dates.filterIsInstance<DateItem.Date>()
                loadAvailableTickets(
                    selectedDoctor = selectedService,
                    start = availableDateItems.first().date,
                    zoneId = bookingState.timeZoneBlock.currentTimeZone,
                )

                defaultTicketsListState
            }

            state.copy(ticketsBlockState = newTicketsListState)
        }

        is BookingState.RequestFormState -> {
            logUnexpectedState(state, event)
        }
    }

    // Despite its name, this holds a whole SelectTimeState: either the copied state or the
    // logUnexpectedState result.
    return newBookingState
}
