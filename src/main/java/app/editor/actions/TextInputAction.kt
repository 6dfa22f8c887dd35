/*
 * Adapts a text callback, sending the given string unchanged to the view model as an
 * OnDescriptionStateChanged event.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel

class TextInputAction(private val viewModel: ScheduleEditViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnDescriptionStateChanged(text))
    }
}
