/*
 * Turns a date or time tap on the callback form into an effect that opens the matching picker,
 * seeded with the form's current value, and returns the state itself unchanged. Taps in any other
 * block state are logged as unexpected.
 */
package app.booking

import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent
) = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> logUnexpectedState(state, event)
    is BookingState.RequestFormState -> when (val requestFormState = ticketsBlockState.requestFormState) {
        is BookingState.RequestFormState.RequestForm.CallOrChat -> logUnexpectedState(state, event)
        is BookingState.RequestFormState.RequestForm.CallbackRequest -> {
            when (event) {
                AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent.OnDateClicked -> {
                    // Only the date must be present; a null date throws IllegalStateException
                    // here.
                    checkNotNull(requestFormState.preferredDate) { "User can't click on date if date is not visible" }
                        .let { AppointmentFlowViewModel.Effect.ShowDatePickerForRequest(it) }
                }
                AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent.OnStartTimeClicked -> {
                    // Start and end times are passed on as they are, null included, so the effect
                    // may carry no preset time.
                    requestFormState.preferredStartTime
                        .let { AppointmentFlowViewModel.Effect.ShowStartTimePickerForRequest(it) }
                }
                AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent.OnEndTimeClicked -> {
                    requestFormState.preferredEndTime
                        .let { AppointmentFlowViewModel.Effect.ShowEndTimePickerForRequest(it) }
                }
            }.also(::emit)
            state
        }
    }
}
