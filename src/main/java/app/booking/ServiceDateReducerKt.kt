/*
 * Reduces choosing a doctor. A different doctor resets the tickets block to a fresh list with
 * default dates and slots, keeping the time zone. It then scrolls to and selects the first date
 * and starts loading that doctor's first dates. Choosing the same doctor leaves state as it is.
 */
package app.booking

import app.ui.state.CtaButtonState
import app.booking.AppointmentFlowViewModel.Event
import app.booking.AppointmentFlowViewModel.Effect
import mvi.EventEnvelope

internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: Event.UiEvent.WithDoctor
): SelectTimeState {
    val newState = if (state.serviceBlockState.selectedDoctor != event.doctor) {
        state.copy(
            serviceBlockState = state.serviceBlockState.copy(selectedDoctor = event.doctor),
            ticketsBlockState = BookingState.TicketsListState(
                datesBarState = BookingDefaults.defaultState,
                timeZoneBlock = state.ticketsBlockState.timeZoneBlock,
                timeOptions = BookingDefaults.defaultTimeSlots,
                ctaButtonState = CtaButtonState.Hidden
            ),
        ).also {
            callbackJob?.cancel()
            sendEffect(Effect.MakeDateVisible(index = 0))
            selectDate(dateIndex = 0)
            loadFirstAvailableDates(selectedDoctor = event.doctor)
        }
    } else {
        state
    }

    // This runs on both branches, so reselecting the same doctor still emits an empty envelope.
    sendEvent(EventEnvelope.Empty())

    return newState
}
