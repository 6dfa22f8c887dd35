/*
 * Selection callbacks extended with a notification about intake changes for a given time id.
 */
package app.medical.delegate

import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.MedicationStatus

import app.widgets.SelectionCallbacks

interface MedicationTimeCallbacks : SelectionCallbacks<Long> {
    fun onIntakeChanged(intakeState: MedicationIntakeState, medicationStatus: MedicationStatus, timeId: Long)
}
