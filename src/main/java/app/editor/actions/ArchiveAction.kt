/*
 * Forwards a no-argument callback to the view model as an OnChooseEndDateClicked event, keeping no
 * state.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel

class ArchiveAction(private val viewModel: ScheduleEditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnChooseEndDateClicked)
    }
}
