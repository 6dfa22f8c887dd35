/*
 * Forwards a no-argument callback to the view model as an OnAddRepeatClicked event, keeping no
 * state.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel

class CopyAction(private val viewModel: ScheduleEditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnAddRepeatClicked)
    }
}
