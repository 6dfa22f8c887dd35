/*
 * Specializes the prescription presenter for a details screen. Today's intake times become view
 * models. Adding times is enabled only for a started course whose logged-in family user has edit
 * access. The period label and notification type follow the prescription's dates.
 */
package medication.intake

import app.datetime.DateTimeHelper
import app.user.UserIdSource
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedicineNotificationType
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.vm.MedicationTimeViewModel
import java.util.Date

class MedicationDetailsPresenter<View: MedicationNotificationView>(
    userLoggedIdProvider: UserIdSource
) : PrescriptionPresenter<View>(userLoggedIdProvider) {

    /**
     * Yields an empty list when todayTime is null or empty; otherwise each entry gets the same
     * unit, converted once.
     */
    override fun createTimeViewModels(model: MedicinePrescriptionModel): List<MedicationTimeViewModel> {
        val timeList = mutableListOf<MedicationTimeViewModel>()
        model.todayTime?.let {
            if (it.isNotEmpty()) {
                val unit = MedicamentUnit.fromServerSideType(model.medicamentUnit)
                it.mapTo(timeList) { MedicationTimeViewModel(model = it, unit = unit) }
            }
        }
        return timeList
    }

    override fun onMedicineChanged(medication: MedicinePrescriptionModel) {
        val familyUserModel: FamilyUserModel? = FamilyUserModel.findById(getRealm(), userLoggedIdProvider.userIdValue)
        // A missing family user yields null, which never equals "edit", so adding stays disabled.
        val showAddTimeButton = medication.isStarted && familyUserModel?.medicamentsAccessLevel == "edit"
        view?.setAddEnabled(showAddTimeButton)
    }

    override fun updatePeriodLabel(medication: MedicinePrescriptionModel) {
        // Updates the period label and the notification type
        var isArchived: Boolean
        val todayTime = medication.todayTime
        // With times for today, the view only gets their count and today's date; otherwise the
        // label depends on whether a schedule exists.
        if (todayTime.isNullOrEmpty()) {
            val time = medication.time
            val isScheduled = (medication.isNonScheduled == false && time != null && !time.isEmpty())
            if (isScheduled) {
                val timeText = DateTimeHelper.formatDotDate(DateTimeHelper.parseIsoDateTime(medication.nearestReceptionDateAt))
                // If the nearest reception and the end date format to the same day, the course
                // counts as archived here and the schedule is shown instead of a label.
                isArchived = (timeText == DateTimeHelper.formatDotDate(DateTimeHelper.parseIsoDateTime(medication.endDate)))
                if (isArchived)
                    view?.showSchedule()
                else {
                    if (!timeText.isNullOrEmpty()) {
                        view?.setPeriodLabel(timeText, true)
                    } else {
                        view?.clearSchedule()
                    }
                }
            } else {
                view?.showSchedule()
            }
        } else {
            view?.setTimesCount(todayTime.size, DateTimeHelper.formatDotDate(Date()) ?: "")
        }
        // Recomputed from the clock: an end date that parses to null maps to Long.MAX_VALUE and
        // never counts as archived; only scheduled, unarchived courses get a notification type,
        // others get null.
        isArchived = ((DateTimeHelper.parseIsoDateTime(medication.endDate)?.time ?: Long.MAX_VALUE) < Date().time)
        view?.showNotificationType((if (medication.isNonScheduled == false && !isArchived)
            MedicineNotificationType.fromMedicinePrescription(medication) else null))
    }
}
