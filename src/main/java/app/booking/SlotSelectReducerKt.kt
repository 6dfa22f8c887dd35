/*
 * Reduces tapping a time slot in a tickets list. The slot whose start matches the tapped time
 * becomes selected, every other time slot becomes enabled, and the call-to-action is enabled. In a
 * request form, the event is only logged.
 */
package app.booking

import app.ui.state.CtaButtonState
import app.ui.state.PickerState.ButtonState.EnabledButton
import app.ui.state.PickerState.ButtonState.SelectedButton
import app.ui.state.PickerState.LoadingErrorState
import app.ui.state.PickerState.ShimState
import app.ui.state.PickerState.DateSelection
import logging.logUnexpectedState
import app.booking.AppointmentFlowViewModel.Event

internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: Event.UiEvent.OnTimeSelected
): SelectTimeState = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> state.copy(
        ticketsBlockState = ticketsBlockState.copy(
            timeOptions = ticketsBlockState.timeOptions.map { timeOption ->
                when (timeOption) {
                    is DateSelection.TimeSelection -> timeOption.copy(
                        buttonState = if (timeOption.startTime == event.time) {
                            SelectedButton
                        } else {
                            EnabledButton
                        }
                    )

                    // Placeholder, error, month and year items carry no start time, so they pass
                    // through unchanged.
                    LoadingErrorState,
                    ShimState,
                    is DateSelection.MonthSelection,
                    is DateSelection.YearSelection -> timeOption
                }
            },
            ctaButtonState = CtaButtonState.Enabled
        )
    ).also {
        callbackJob?.cancel()
    }

    is BookingState.RequestFormState -> {
        logUnexpectedState(state, event)
    }
}
