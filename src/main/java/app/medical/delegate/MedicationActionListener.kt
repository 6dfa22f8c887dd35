/*
 * Callback contract for reporting an intake action on one scheduled intake time.
 */
package app.medical.delegate

import me.ondoc.patient.data.models.MedicationIntakeAction

interface MedicationActionListener {
    fun onIntakeAction(action: MedicationIntakeAction, timeId: Long)
}
