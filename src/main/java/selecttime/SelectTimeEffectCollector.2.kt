/*
 * Turns each event envelope from the booking view model into bottom-sheet state: a Value clears
 * focus and publishes its destination to the shared MutableState, while an Empty hides the sheet
 * and then clears that state.
 */
package selecttime

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.booking.AppointmentFlowViewModel
import kotlinx.coroutines.flow.FlowCollector
import mvi.EventEnvelope

@OptIn(ExperimentalMaterial3Api::class)
internal class SelectTimeEffectCollector(
    private val focusManager: FocusManager,
    private val dateAndTimeSelectorDates: MutableState<AppointmentFlowViewModel.Destination?>,
    private val bottomSheetState: SheetState,
) : FlowCollector<EventEnvelope<AppointmentFlowViewModel.Destination>> {

    override suspend fun emit(value: EventEnvelope<AppointmentFlowViewModel.Destination>) {
        when (value) {
            is EventEnvelope.Value -> {
                // Focus is cleared first so any focused input lets go before the sheet for the new
                // destination appears.
                focusManager.clearFocus()
                dateAndTimeSelectorDates.value = value.value
            }

            is EventEnvelope.Empty -> {
                // hide() suspends until the hide animation ends, so the destination is cleared
                // only after the sheet is out of view.
                bottomSheetState.hide()
                dateAndTimeSelectorDates.value = null
            }
        }
    }
}
