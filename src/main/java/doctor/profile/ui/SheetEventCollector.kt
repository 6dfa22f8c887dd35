/*
 * Receives wrapped view-model events and keeps the shared pending-event state in step with the
 * bottom sheet.
 */
package doctor.profile.ui

import app.clinic.mapper.ProfileEventSink
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector
import mvi.EventEnvelope
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

class SheetEventCollector(
    private val focusOrder: FocusManager,
    private val pendingEvent: MutableState<ProfileEventSink.Event?>,
    private val sheetState: SheetState,
) : FlowCollector<EventEnvelope<ProfileEventSink.Event>> {
    override suspend fun emit(value: EventEnvelope<ProfileEventSink.Event>) {
        when (value) {
            is EventEnvelope.Value -> {
                // A real event clears focus first and then becomes the pending event that the rest
                // of the UI reads.
                focusOrder.clearFocus()
                pendingEvent.value = value.value
            }
            is EventEnvelope.Empty -> {
                // An empty envelope expands the sheet and only then clears the pending event.
                // Because expand suspends, the clear waits until it returns.
                sheetState.expand()
                pendingEvent.value = null
            }
        }
    }
}
