/*
 * After phone verification, disables the callback form's button and places the callback request,
 * then rebuilds the block and screen state around the changed form. Any other state is logged as
 * unexpected.
 */
package app.booking

import app.ui.state.CtaButtonState
import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.UiEvent.OnPhoneVerified
) = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> logUnexpectedState(ticketsBlockState, event)
    is BookingState.RequestFormState -> when (val requestFormState = ticketsBlockState.requestFormState) {
        is BookingState.RequestFormState.RequestForm.CallOrChat -> logUnexpectedState(requestFormState, event)
        is BookingState.RequestFormState.RequestForm.CallbackRequest -> {
            // placeCallbackRequest gets the form as it was before this copy. The placed and failed
            // reducers in this package re-enable the button.
            requestFormState
                .copy(ctaButtonState = CtaButtonState.Disabled)
                .also { placeCallbackRequest(requestFormState, state, ticketsBlockState) }
        }

    }.let { ticketsBlockState.copy(requestFormState = it) }
}.let { state.copy(ticketsBlockState = it) }
