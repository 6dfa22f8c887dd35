/*
 * Handles a failure to get the next flow step. On the tickets list the call-to-action button is
 * re-enabled and a general error is shown, while a request form is reported as unexpected. In
 * every case the blocking loader is cleared.
 */
package app.booking

import app.ui.state.CtaButtonState
import logging.logUnexpectedState

internal fun SelectTimeViewModel.reduce(
  state: SelectTimeState,
  event: AppointmentFlowViewModel.Event.OnFailedToRetrieveNextFlowStep,
): SelectTimeState {
  val nextTicketBlockState = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.TicketsListState ->
      ticketsBlockState
        .copy(ctaButtonState = CtaButtonState.Enabled)
        .also { sendEffect(AppointmentFlowViewModel.Effect.ShowGeneralError(event.cause)) }
    is BookingState.RequestFormState -> logUnexpectedState(ticketsBlockState, event)
  }
  return state.copy(ticketsBlockState = nextTicketBlockState, isBlockingLoading = false)
}
