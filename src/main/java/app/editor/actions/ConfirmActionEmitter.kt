/*
 * A callback that sends OnCloseInfoClicked to the view model; invoke and emit do the same thing.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel
import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent

class ConfirmActionEmitter(private val viewModel: ScheduleEditViewModel) : () -> Unit {
    fun emit() {
        viewModel.dispatch(UiEvent.OnCloseInfoClicked)
    }

    override fun invoke() {
        emit()
    }
}
