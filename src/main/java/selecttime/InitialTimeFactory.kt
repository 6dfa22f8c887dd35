/*
 * Turns the time picker's current hour and minute into a start-time selection event each time it
 * is invoked.
 */
package selecttime

import app.booking.AppointmentFlowViewModel
import java.time.LocalTime
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

/** Creates the Start Time event from the time picker's current state. */
class InitialTimeFactory(private val state: MutableState<TimePickerState>) :
    () -> AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnStartTimeSelected {
    override fun invoke(): AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnStartTimeSelected {
        // The state is read at call time, not at construction, so a picker showing 14 and 30
        // yields 14:30 with zero seconds.
        val selectedTime = LocalTime.of(state.value.hour, state.value.minute)
        return AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnStartTimeSelected(
            selectedTime,
        )
    }
}
