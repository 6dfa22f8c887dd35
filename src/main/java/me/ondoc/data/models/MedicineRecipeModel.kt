package me.ondoc.data.models

import io.realm.RealmList
import io.realm.RealmObject

/**
 * The course a doctor prescribed for a medicine, kept beside the patient's own course until the
 * patient activates it. Embedded in MedicinePrescriptionModel, so it has no id of its own.
 */
open class MedicineRecipeModel : RealmObject() {
    var courseDataCycleBreakValue: Int? = null
    var courseDataCycleIntakeValue: Int? = null
    var courseDataDayIntervalValue: Int? = null
    var courseDataWeekdayValue: RealmList<Boolean>? = null
    var courseType: String? = null
    var isNonScheduled: Boolean? = null
    var nonScheduledDailyDose: Int? = null
    var nonScheduledIntervalHours: Int? = null
    var nonScheduledSingleDose: Int? = null
    var time: RealmList<MedicationTimeModel>? = null
    var startDate: String? = null
    var endDate: String? = null
    var isEndless: Boolean? = null
}
