/*
 * A callback that dispatches OnBackClicked to the view model; invoke delegates to emit.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel
import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent

class SelectionEmitter(private val viewModel: ScheduleEditViewModel) : () -> Unit {
    fun emit() {
        viewModel.dispatch(UiEvent.OnBackClicked)
    }

    override fun invoke() {
        emit()
    }
}
