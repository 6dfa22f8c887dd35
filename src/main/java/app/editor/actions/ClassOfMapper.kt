/*
 * Maps a state to its runtime class, so comparisons ignore its field values.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditState

object ClassOfMapper : (ScheduleEditState) -> Any {
    override fun invoke(state: ScheduleEditState): Any = state::class
}
