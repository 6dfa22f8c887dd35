/*
 * Supplies a pending-action lambda that always yields no UiEvent.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel
import kotlin.jvm.functions.Function0

data object NullProvider : Function0<ScheduleEditViewModel.Event.UiEvent?> {
    override fun invoke(): ScheduleEditViewModel.Event.UiEvent? {
        return null
    }
}
