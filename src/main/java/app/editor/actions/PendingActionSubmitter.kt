/*
 * Dispatches the event that the pending supplier builds, then resets the supplier so a repeated
 * call does nothing.
 */
package app.editor.actions

import androidx.compose.runtime.MutableState
import app.appointment.editor.ScheduleEditViewModel
import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent

class PendingActionSubmitter(
    private val pendingAction: MutableState<() -> UiEvent?>,
    private val viewModel: ScheduleEditViewModel
) : () -> Unit {
    override fun invoke() {
        // A null result dispatches nothing and leaves the supplier as it is.
        pendingAction.value()?.let {
            viewModel.dispatch(it)
            pendingAction.value = NullActionProvider
        }
    }
}
