/*
 * Forwards a no-argument callback to the view model as an OnChooseStartTimeClicked event, keeping
 * no state.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel

class DeleteAction(private val viewModel: ScheduleEditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnChooseStartTimeClicked)
    }
}
