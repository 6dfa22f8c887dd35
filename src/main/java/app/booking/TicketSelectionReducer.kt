/*
 * Recovers from a failed phone verification on the callback-request form. It re-enables that
 * form's call-to-action button and shows a general error with the event's message. Any other
 * tickets block or form shape goes to logUnexpectedState, and its result becomes the next value.
 */
package app.booking

import app.booking.AppointmentFlowViewModel.Event.UiEvent.OnFailedToVerifyPhone
import app.booking.BookingState.RequestFormState.RequestForm
import app.ui.state.CtaButtonState
import logging.logUnexpectedState

internal fun SelectTimeViewModel.reduce(
  state: SelectTimeState,
  event: OnFailedToVerifyPhone,
): SelectTimeState {
  // The inner form is rebuilt first and then wrapped back into a copy of the request-form block.
  val nextState = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.RequestFormState ->
      when (val requestFormState = ticketsBlockState.requestFormState) {
        is RequestForm.CallOrChat -> logUnexpectedState(requestFormState, event)
        is RequestForm.CallbackRequest ->
          requestFormState
            .copy(ctaButtonState = CtaButtonState.Enabled)
            .also { sendEffect(AppointmentFlowViewModel.Effect.ShowGeneralError(event.message)) }
      }.let { ticketsBlockState.copy(requestFormState = it) }

    is BookingState.TicketsListState -> logUnexpectedState(ticketsBlockState, event)
  }
  return state.copy(ticketsBlockState = nextState)
}
