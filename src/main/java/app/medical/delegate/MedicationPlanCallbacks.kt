/*
 * Callback contract for intake changes on a plan, and for the plus action with an optional target
 * date.
 */
package app.medical.delegate

import java.util.Date

import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.MedicationStatus

interface MedicationPlanCallbacks {
    fun onIntakeChanged(intakeState: MedicationIntakeState, medicationStatus: MedicationStatus, timeId: Long)
    fun onPlusClick(date: Date? = null)
}
