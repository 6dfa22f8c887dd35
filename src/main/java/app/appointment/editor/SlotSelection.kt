/*
 * Holds either the id of a chosen slot or no selection.
 */
package app.appointment.editor

sealed class SlotSelection {
    data class Filled(val slotId: Long) : SlotSelection() {
        override fun toString(): String {
            return "Filled(id=$slotId)"
        }
    }

    data object Empty : SlotSelection()
}
