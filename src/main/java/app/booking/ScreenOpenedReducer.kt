/*
 * On a placed callback request, re-enables the form's button and moves forward to the booking
 * confirmation for the block's clinic id, then rebuilds the block and screen state around the
 * updated form. Any other block state is logged as unexpected.
 */
package app.booking

import app.navigation.destinations.Destinations
import app.ui.state.CtaButtonState
import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnCallbackRequestPlaced
) = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> logUnexpectedState(ticketsBlockState, event)
    is BookingState.RequestFormState -> when (val requestFormState = ticketsBlockState.requestFormState) {
        is BookingState.RequestFormState.RequestForm.CallOrChat -> logUnexpectedState(requestFormState, event)
        is BookingState.RequestFormState.RequestForm.CallbackRequest -> {
            // Navigation runs inside also, before the new state is returned.
            requestFormState
                .copy(ctaButtonState = CtaButtonState.Enabled)
                .also { navigation.forwardTo(Destinations.Booking.Confirmation(ticketsBlockState.clinic.id)) }
        }

    }.let { ticketsBlockState.copy(requestFormState = it) }
}.let { state.copy(ticketsBlockState = it) }
