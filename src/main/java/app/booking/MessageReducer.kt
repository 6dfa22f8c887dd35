/*
 * On a failed callback request, re-enables the form's button so the user can try again and emits a
 * general error effect with the event's cause. The block and screen state are rebuilt around the
 * updated form, and any other state is logged as unexpected.
 */
package app.booking

import app.ui.state.CtaButtonState
import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnCallbackRequestFailure
) = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> logUnexpectedState(ticketsBlockState, event)
    is BookingState.RequestFormState -> when (val requestFormState = ticketsBlockState.requestFormState) {
        is BookingState.RequestFormState.RequestForm.CallOrChat -> logUnexpectedState(requestFormState, event)
        is BookingState.RequestFormState.RequestForm.CallbackRequest -> {
            requestFormState
                .copy(ctaButtonState = CtaButtonState.Enabled)
                .also { emit(AppointmentFlowViewModel.Effect.ShowGeneralError(event.cause)) }
        }

    }.let { ticketsBlockState.copy(requestFormState = it) }
}.let { state.copy(ticketsBlockState = it) }
