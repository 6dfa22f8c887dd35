package app.booking

import app.ui.state.CtaButtonState
import app.ui.state.PickerState
import logging.logUnexpectedState

/**
 * Replaces the time options with a loading error, disables the CTA button and shows a general error.
 * Any other booking state is logged as unexpected.
 */
internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnFailedToLoadFirstAvailableTickets
): SelectTimeState = when (val bookingState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> {
        // The error effect is sent only from TicketsList; RequestFormState is passed to
        // logUnexpectedState without it.
        sendEffect(AppointmentFlowViewModel.Effect.ShowGeneralError(event.cause))
        // Every option, loaded or not, is replaced by one error item, so nothing is left to
        // select.
        state.copy(
            ticketsBlockState = bookingState.copy(
                timeOptions = listOf(PickerState.LoadingErrorState),
                ctaButtonState = CtaButtonState.Disabled
            )
        )
    }

    is BookingState.RequestFormState -> logUnexpectedState(state, event)
}
