/*
 * Suspending entry point that collects the view model's event stream into a SheetEventCollector
 * sharing the focus manager, pending-event state and sheet state.
 */
package doctor.profile.ui

import app.clinic.mapper.ProfileEventSink
import androidx.compose.ui.focus.FocusManager
import androidx.compose.runtime.MutableState
import app.viewmodel.BaseViewModel
import androidx.compose.material3.SheetState

class SheetEventLambda(
    private val viewModel: BaseViewModel<*, *, *, ProfileEventSink.Event>,
    private val focusOrder: FocusManager,
    private val pendingEvent: MutableState<ProfileEventSink.Event?>,
    private val sheetState: SheetState,
) {
    suspend operator fun invoke() {
        // This suspends until the flow ends or the caller's coroutine is cancelled.
        viewModel.events.collect(
            SheetEventCollector(focusOrder, pendingEvent, sheetState)
        )
    }
}
