/*
 * A no-argument callback that dispatches OnChooseDoctorClicked to the view model, whether it is
 * invoked directly or through emit.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel
import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent

class CancelActionEmitter(private val viewModel: ScheduleEditViewModel) : () -> Unit {
    fun emit() {
        viewModel.dispatch(UiEvent.OnChooseDoctorClicked)
    }

    override fun invoke() {
        emit()
    }
}
