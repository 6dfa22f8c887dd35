package app.booking

import app.ui.state.DateItem
import logging.logUnexpectedState

/**
 * Keeps only the available dates followed by a placeholder and shows a general error.
 * Without a dates bar the state is logged as unexpected.
 */
internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnFailedToLoadNextPageOfAvailableDates
): SelectTimeState = state.datesBarState?.let { datesBarState ->
    sendEffect(AppointmentFlowViewModel.Effect.ShowGeneralError(event.cause))
    // Keeps only available dates and appends one placeholder. For example, [A1, A2, X] becomes
    // [A1, A2, Placeholder], where X is any non-available item.
    val newDateBarState: DatesBarState = datesBarState.copy(
        dates = datesBarState.dates.filterIsInstance<DateItem.Date>() + DateItem.Loading
    )
    // Both booking states override datesBarState, so the new bar is written into whichever one is
    // current.
    state.copy(
        ticketsBlockState = when (val bookingState = state.ticketsBlockState) {
            is BookingState.TicketsListState -> bookingState.copy(datesBarState = newDateBarState)
            is BookingState.RequestFormState -> bookingState.copy(datesBarState = newDateBarState)
        }
    )
} ?: logUnexpectedState(state, event)
