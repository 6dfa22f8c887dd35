/*
 * Contract for receiving the reception mode the user picked.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.ReceptionMode

interface MedicineReceptionModeListener {

    fun onModeChosen(mode: ReceptionMode)

}
