/*
 * View callbacks for an intake screen: show status or dose, react to remind-later, and report
 * progress on or off with an optional error.
 */
package medication.intake

import app.mvp.CaptchaView
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.MedicationStatus

interface IntakeView : CaptchaView {

    fun showIntakeStatus(currentIntakeStatus: MedicationStatus, timeId: Long)

    fun showDose(dose: Float, unit: MedicamentUnit)

    fun onRemindLater(timeId: Long)

    fun onUpdateMedicationIntakeProgress(isInProgress: Boolean, error: Throwable? = null)
}
