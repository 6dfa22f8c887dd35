/*
 * When the next flow step arrives for the ticket list, re-enables its button and forwards to the
 * destination mapped from the response. The blocking loader is cleared in every case, including
 * the logged request-form case.
 */
package app.booking

import app.appointment.flow.NextStepMapper.toDestination as map
import app.ui.state.CtaButtonState
import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnNextFlowStepRetrieved
) = when (val ticketsBlockStateData = state.ticketsBlockState) {
    is BookingState.RequestFormState -> logUnexpectedState(ticketsBlockStateData, event)
    is BookingState.TicketsListState -> ticketsBlockStateData
        .copy(ctaButtonState = CtaButtonState.Enabled)
        .also { navigation.forwardTo(map(event.response)) }
}.let { state.copy(ticketsBlockState = it, isBlockingLoading = false) }
