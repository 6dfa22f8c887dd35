/*
 * Handles booking results while the screen waits for confirmation: success starts the next-step
 * request and disables the button, and failure shows an error and re-enables it. Results arriving
 * in loading or error states go to logUnexpectedState.
 */
package appointment.booking

import app.ui.state.CtaButtonState
import appointment.booking.BookingViewModel.BookingEffect.ShowGeneralError
import appointment.booking.BookingViewModel.BookingEvent
import logging.logUnexpectedState

fun AppointmentConfirmViewModel.reduceNextStepEvent(
    state: BookingState,
    event: BookingEvent.BookResult
): BookingState = when (state) {
    is BookingState.WaitingConfirmationState -> when (event) {
        is BookingEvent.BookResult.Booked -> {
            // Only launches the request. Its outcome arrives later as a ScheduleLoadResult event.
            fetchNextStep()
            state.copy(isAppointmentBooked = true, ctaButtonState = CtaButtonState.Disabled)
        }
        is BookingEvent.BookResult.FailedToBook -> {
            sendEffect(ShowGeneralError(event.cause))
            state.copy(ctaButtonState = CtaButtonState.Enabled)
        }
    }
    BookingState.ErrorState,
    BookingState.LoadingState -> logUnexpectedState(state, event)
}
