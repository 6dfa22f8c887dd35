/*
 * Reduces a failure to load all available dates. The calendar button stays visible but is
 * disabled, and a general error is shown with the failure cause. Without a dates bar, the event is
 * only logged.
 */
package app.booking

import logging.logUnexpectedState
import app.booking.AppointmentFlowViewModel.Event
import app.booking.AppointmentFlowViewModel.Effect

internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: Event.OnFailedToLoadAllAvailableDates
): SelectTimeState {
    val datesBarState = state.datesBarState

    return if (datesBarState != null) {
        // Both ticket-block variants receive the same calendar-button change.
        state.copy(
            ticketsBlockState = when (val ticketsBlockState = state.ticketsBlockState) {
                is BookingState.TicketsListState -> ticketsBlockState.copy(
                    datesBarState = datesBarState.copy(
                        calendarButtonState = CalendarButtonState.VisibleButton(isEnabled = false)
                    )
                )

                is BookingState.RequestFormState -> ticketsBlockState.copy(
                    datesBarState = datesBarState.copy(
                        calendarButtonState = CalendarButtonState.VisibleButton(isEnabled = false)
                    )
                )
            }
        ).apply {
            sendEffect(Effect.ShowGeneralError(event.cause))
        }
    } else {
        logUnexpectedState(state, event)
    }
}
