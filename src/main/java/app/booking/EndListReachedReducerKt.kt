/*
 * Reduces reaching the end of the dates bar. If no loading or shimmer item is present and the
 * paged list has more pages, a shimmer item is appended and the next page is loaded. Success and
 * failure come back as separate events. Otherwise state is returned unchanged, and a missing bar
 * or paged list is logged.
 */
package app.booking

import app.ui.state.DateItem
import app.network2.toReadableMessage
import logging.logUnexpectedState
import mvi.launchLoad
import app.booking.AppointmentFlowViewModel.Event

internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: Event.UiEvent.OnDatesEndListReached
): SelectTimeState {
    val datesBarState = state.datesBarState

    if (datesBarState != null) {
        val currentDates = datesBarState.dates

        // Nothing to do while a page is already loading
        if (listOf(DateItem.Loading::class, DateItem.Shim::class)
                .none { currentDates.any(it.java::isInstance) }
        ) {
            val pagedList = datesPagedList ?: return logUnexpectedState(state, event)

            if (!pagedList.currentPage.isLastPage) {
                val newDatesBarState = datesBarState.copy(dates = currentDates + DateItem.Shim)

                return state.copy(
                    ticketsBlockState = when (val ticketsBlockState = state.ticketsBlockState) {
                        is BookingState.TicketsListState -> ticketsBlockState.copy(datesBarState = newDatesBarState)
                        is BookingState.RequestFormState -> ticketsBlockState.copy(datesBarState = newDatesBarState)
                    }
                ).apply {
                    launchLoad(
                        stateSavingBlock = { pagedList.loadNextPage() },
                        mapOnSuccess = { _ -> Event.OnAvailableDatesNextPageLoaded(pagedList) },
                        mapOnError = { Event.OnFailedToLoadNextPageOfAvailableDates(it.toReadableMessage()) }
                    )
                }
            }
        }

        return state
    }

    return logUnexpectedState(state, event)
}
