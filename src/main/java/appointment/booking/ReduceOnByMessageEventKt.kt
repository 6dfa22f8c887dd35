/*
 * Reduces a schedule-load result, which only matters while confirmation is pending: there the CTA
 * button is re-enabled and the result either moves navigation forward or raises a general error
 * effect. In any other state the event is passed to logUnexpectedState, and whatever that returns
 * becomes the new state.
 */
package appointment.booking

import app.appointment.flow.NextStepMapper
import app.ui.state.CtaButtonState
import appointment.booking.BookingViewModel.BookingEffect
import appointment.booking.BookingViewModel.BookingEvent.ScheduleLoadResult
import appointment.booking.BookingViewModel.BookingEvent.ScheduleLoadResult.ScheduleLoadFailed
import appointment.booking.BookingViewModel.BookingEvent.ScheduleLoadResult.ScheduleLoaded
import logging.logUnexpectedState

internal fun reduce(
  viewModel: AppointmentConfirmViewModel,
  state: BookingState,
  event: ScheduleLoadResult
): BookingState {
  return when (state) {
    is BookingState.WaitingConfirmationState -> {
      // The enabled copy is returned on both success and failure, so the button is usable again
      // whichever way the load ended.
      val newState = state.copy(ctaButtonState = CtaButtonState.Enabled)

      when (event) {
        is ScheduleLoaded -> viewModel.navigation.forwardTo(NextStepMapper.toDestination(event.response))
        is ScheduleLoadFailed -> viewModel.sendEffect(BookingEffect.ShowGeneralError(event.cause))
      }

      newState
    }

    BookingState.ErrorState,
    BookingState.LoadingState,
    -> viewModel.logUnexpectedState(state, event)
  }
}
