/*
 * Turns a prescription's intake times into view models and a period label, filling the two hooks
 * that PrescriptionPresenter calls when the record is set or changes. Both hooks pick the times
 * the same way. In recipe mode they use the recipe's times, and fall back to the model's own when
 * the recipe or its times are null. Otherwise they use the model's times. setRecipe has to be
 * called before the record id is set, because the base class renders as soon as the id is set.
 */
package medication.intake

import app.datetime.DateTimeHelper
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.vm.MedicationTimeViewModel
import app.user.UserIdSource

class MedicationTimesPresenter<View : ScheduleTimesView>(
    userLoggedIdProvider: UserIdSource
) : PrescriptionPresenter<View>(userLoggedIdProvider), MedicationTimeAwareView<View> {

    override fun createTimeViewModels(model: MedicinePrescriptionModel): List<MedicationTimeViewModel> {
        val times = (if (isRecipe) {
            model.recipe?.time ?: model.time
        } else {
            model.time
        })

        val timeModels = ArrayList<MedicationTimeViewModel>()
        // When there are no times, the list stays empty and MedicamentUnit is not resolved.
        // Otherwise each time gets the same unit.
        if (!times.isNullOrEmpty()) {
            val unit = MedicamentUnit.fromServerSideType(model.medicamentUnit)
            times.forEach { timeModels += MedicationTimeViewModel(it, unit) }
        }

        return timeModels
    }

    override fun updatePeriodLabel(medication: MedicinePrescriptionModel) {
        val times = if (isRecipe) {
            medication.recipe?.time ?: medication.time
        } else {
            medication.time
        }

        val periodText = if (times.isNullOrEmpty()) {
            ""
        } else {
            val start = DateTimeHelper.formatDotDate(DateTimeHelper.getTomorrow())
            val end = DateTimeHelper.formatDotDate(DateTimeHelper.parseIsoDateTime(medication.endDate))

            // When there are times, the label starts tomorrow. If tomorrow formats the same as the
            // end date, only that one date is shown. If the end formats to null or empty, only
            // tomorrow is shown. Otherwise the label is "start - end".
            when {
                start == end -> end ?: ""
                end.isNullOrEmpty() -> start ?: ""
                else -> "$start - $end"
            }
        }
        getView()?.setPeriodLabel(periodText)
    }


    private var isRecipe = false

    fun setRecipe(isRecipe: Boolean) {
        this.isRecipe = isRecipe
    }
}
