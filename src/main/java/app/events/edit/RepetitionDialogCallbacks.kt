/*
 * Receives the chosen repeat type and period count.
 */
package app.events.edit

import me.ondoc.patient.data.models.vm.RepeatEventType

interface RepetitionDialogCallbacks {

    fun onRepetitionSelected(repeat: Pair<RepeatEventType, Int>)

}
