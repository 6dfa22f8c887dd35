/*
 * Builds an end-time selection event from the hour and minute the time picker holds at the moment
 * it is invoked.
 */
package selecttime

import app.booking.AppointmentFlowViewModel
import java.time.LocalTime
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

/**
 * Creates an [AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected] event from
 * the picker state.
 */
class TimeValueFactory(
    private val state: MutableState<TimePickerState>,
) : () -> AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected {
    override fun invoke(): AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected {
        // Reading state.value here picks up the latest picker; hour 9 and minute 5 give 09:05, and
        // LocalTime.of throws on an out-of-range hour or minute.
        val selectedTime = LocalTime.of(state.value.hour, state.value.minute)
        return AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected(
            selectedTime,
        )
    }
}
