/*
 * Editor mode: Add for a new event, Edit or Notification for an existing one.
 */
package app.appointment.editor

sealed class EditMode {

    data object Add : EditMode()
    data object Edit : EditMode()
    data object Notification : EditMode() {
        override fun toString(): String {
            return "Notification"
        }
    }
}
