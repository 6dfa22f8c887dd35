package app.booking

import app.ui.state.CtaButtonState
import app.ui.state.DateItem
import logging.logUnexpectedState
import app.booking.AppointmentFlowViewModel.Event
import app.booking.AppointmentFlowViewModel.Effect

/**
 * Unlike a clinics failure, any dates shown are always replaced by NoDates. The error effect is
 * sent for either ticket state.
 */
fun SelectTimeViewModel.reduce(
    select: SelectTimeState,
    event: Event.OnFailedToLoadFirstAvailableDates
): SelectTimeState = select.copy(
    ticketsBlockState = when (val ticketsState = select.ticketsBlockState) {
        is TicketsListState ->
            ticketsState.copy(
                datesBarState = DatesBarState(
                    calendar = CalendarButtonState.ShimState,
                    availableDates = listOf(DateItem.Shim),
                ),
                timeOptions = listOf(),
                bookingCtaState = CtaButtonState.Hidden,
            )
        is RequestFormState -> logUnexpectedState(ticketsState, event)
    },
).also {
    send(Effect.ShowGeneralError(event.cause))
}
