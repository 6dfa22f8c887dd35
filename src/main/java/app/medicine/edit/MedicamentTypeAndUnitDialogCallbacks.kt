/*
 * Receives the type and unit confirmed with the OK button of MedicamentTypeAndUnitDialog.
 */
package app.medicine.edit

import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicamentUnit

interface MedicamentTypeAndUnitDialogCallbacks {
    fun onTypeAndUnitSelected(type: MedicamentType, unit: MedicamentUnit)
}
