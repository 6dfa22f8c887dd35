/*
 * A no-argument callback that dispatches OnDeleteClinicClicked to the view model; invoke simply
 * calls emit.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel
import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent

class DismissActionEmitter(private val viewModel: ScheduleEditViewModel) : () -> Unit {
    fun emit() {
        viewModel.dispatch(UiEvent.OnDeleteClinicClicked)
    }

    override fun invoke() {
        emit()
    }
}
