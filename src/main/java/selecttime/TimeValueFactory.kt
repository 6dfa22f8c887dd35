package selecttime

import app.booking.AppointmentFlowViewModel
import java.time.LocalTime
import androidx.compose.material3.TimePickerState as z4_2
import androidx.compose.runtime.MutableState as k1_2

/**
 * Creates an [AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected] event from
 * the picker state.
 */
class TimeValueFactory(
    private val state: k1_2<z4_2>,
) : () -> AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected {
    override fun invoke(): AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected {
        // Same conversion as the start-time factory, wrapped as the end event; seconds are zero,
        // and out-of-range values throw DateTimeException.
        val selectedTime = LocalTime.of(state.value.hour, state.value.minute)
        return AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected(
            selectedTime,
        )
    }
}
