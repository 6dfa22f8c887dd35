/*
 * Builds a TimeChanged content event from the hour and minute of whichever TimePickerState the
 * held MutableState contains at the moment of the call.
 */
package app.navigation.scaffold

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import app.booking.state2.FormEvent
import java.time.LocalTime

@OptIn(ExperimentalMaterial3Api::class)
class TimeValueProvider(
    private val state: MutableState<TimePickerState>
) : () -> FormEvent.Event.ContentEvent.TimeChanged {
    override fun invoke(): FormEvent.Event.ContentEvent.TimeChanged {
        // Only hour and minute are carried over, so hour 14 and minute 5 give 14:05 with zero
        // seconds.
        return FormEvent.Event.ContentEvent.TimeChanged(time = LocalTime.of(state.value.hour, state.value.minute))
    }
}
