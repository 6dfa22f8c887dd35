/*
 * Contract for being told when the medicine editing state changes.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.MedicineEditState

interface MedicineEditStateListener {

    fun onStateChanged(state: MedicineEditState)

}
