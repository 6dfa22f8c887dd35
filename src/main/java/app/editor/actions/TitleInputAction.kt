/*
 * Adapts a text callback, sending the given title unchanged to the view model as an OnTitleChanged
 * event.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel

class TitleInputAction(private val viewModel: ScheduleEditViewModel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnTitleChanged(title))
    }
}
