/*
 * View contract for a medication schedule screen covering the add button state, the period label,
 * the intake time count, the list of timed medications and clearing the schedule.
 */
package medication.intake

import me.ondoc.patient.data.models.vm.MedicationTimeViewModel
import app.mvp.CaptchaView

interface MedicationScheduleView : CaptchaView {
    fun setAddEnabled(canAdd: Boolean)

    fun showSchedule()

    fun setPeriodLabel(period: String, isNextPeriod: Boolean = false)

    fun setTimesCount(count: Int, date: String)

    fun showMedications(medications: List<MedicationTimeViewModel>)

    fun clearSchedule()
}
