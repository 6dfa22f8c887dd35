/*
 * When the first available dates fail to load, the tickets list resets to one shim date with a
 * disabled calendar button, no time options and a hidden CTA. Unlike the clinics failure, dates
 * that are already shown are not kept.
 */
package app.booking

import app.ui.state.CtaButtonState
import app.ui.state.DateItem
import logging.logUnexpectedState
import app.booking.AppointmentFlowViewModel.Event
import app.booking.AppointmentFlowViewModel.Effect

fun SelectTimeViewModel.reduce(
    select: SelectTimeState,
    event: Event.OnFailedToLoadFirstAvailableDates
): SelectTimeState = select.copy(
    ticketsBlockState = when (val ticketsState = select.ticketsBlockState) {
        is BookingState.TicketsListState ->
            ticketsState.copy(
                datesBarState = DatesBarState(
                    calendarButtonState = CalendarButtonState.VisibleButton(isEnabled = false),
                    dates = listOf(DateItem.Shim),
                ),
                timeOptions = listOf(),
                ctaButtonState = CtaButtonState.Hidden,
            )
        is BookingState.RequestFormState -> logUnexpectedState(ticketsState, event)
    },
).also {
    // Attached to the copied state, so the error is sent for both branches, including the
    // request-form case.
    sendEffect(Effect.ShowGeneralError(event.cause))
}
