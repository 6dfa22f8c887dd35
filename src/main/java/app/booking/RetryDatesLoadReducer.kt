/*
 * Retries loading dates. When the bar already shows real dates, it keeps only those dates, appends
 * a Loading item and requests the next page of datesPagedList. Otherwise the whole state is
 * rebuilt from createInitialState, and the first dates are loaded again for the selected doctor.
 */
package app.booking

import app.ui.state.DateItem
import app.ui.viewmodel.loadAsync
import logging.logUnexpectedState

fun SelectTimeViewModel.reduceRetryDatesLoad(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.UiEvent.OnRetryDatesLoad,
): SelectTimeState {
    // Without a dates bar, the retry is treated as an unexpected state.
    val datesBarState = state.datesBarState ?: return logUnexpectedState(state, event)

    return when {
        datesBarState.dates.any { it is DateItem.Date } -> {
            val oldBookingState = state.ticketsBlockState
            // For example, two Date items followed by any other item become those two Dates plus
            // one Loading.
            val newDatesBarState = datesBarState.copy(
                dates = datesBarState.dates
                    .filterIsInstance<DateItem.Date>()
                    .plus(DateItem.Loading)
            )
            val newBookingState = when (oldBookingState) {
                is BookingState.TicketsListState -> {
                    oldBookingState.copy(datesBarState = newDatesBarState)
                }

                is BookingState.RequestFormState -> {
                    oldBookingState.copy(datesBarState = newDatesBarState)
                }
            }
            val newState = state.copy(ticketsBlockState = newBookingState)

            // Throws if no paged list exists; this branch is reached only once real dates are
            // shown.
            val datesPagedList = checkNotNull(datesPagedList)
            loadAsync(
                suspendFunction = { datesPagedList.loadNextPage() },
                successEvent = {
                    AppointmentFlowViewModel.Event.OnAvailableDatesNextPageLoaded(datesPagedList)
                },
                errorEvent = RetryDatesErrorMapper.instance,
            )

            newState
        }

        else -> {
            // selectedDoctor is read from the old state before createInitialState replaces it.
            val selectedService = state.serviceBlockState.selectedDoctor
            createInitialState(
                    destination = destination,
                    currentZoneId = tzProvider.getZoneId(),
                )
                .also {
                    loadFirstAvailableDates(selectedService)
                }
        }
    }
}
