/*
 * The default pending supplier; it yields no event, so submitting it dispatches nothing.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent

object NullActionProvider : () -> UiEvent? {
    override fun invoke(): UiEvent? = null
}
