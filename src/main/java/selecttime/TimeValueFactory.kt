package selecttime

import app.booking.AppointmentFlowViewModel
import java.time.LocalTime
import v0.z4_2
import y0.k1_2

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
        val selectedTime = LocalTime.of(state.value.g(), state.value.j())
        return AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected(
            selectedTime,
        )
    }
}
