/*
 * Keeps a prescription's editable values in plain mutable fields so the edit screen can change
 * them one at a time. The no-argument constructor gives a new prescription its defaults. The
 * secondary constructor overwrites them from a stored MedicinePrescriptionModel, and keeps a
 * default wherever the stored value is missing or fails to parse. The intake-time helpers change
 * dailyNotifications in place and report what changed, so the caller can refresh the matching
 * rows. toRequestModel turns the current values into the request body and nests the course part
 * built by toCourseRequestModel.
 */
package me.ondoc.patient.data.models.local

import app.datetime.DateTimeHelper
import java.io.Serializable
import me.ondoc.data.models.CourseRequestModel
import me.ondoc.data.models.MedicineNotificationType
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.data.models.MedicineRequestModel
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.ui.screens.medicine.editing.CourseLengthState
import me.ondoc.patient.ui.screens.medicine.editing.DurationPeriod
import me.ondoc.patient.ui.screens.medicine.editing.MedicineEditState
import me.ondoc.patient.ui.screens.medicine.editing.PeriodUnit
import me.ondoc.patient.ui.screens.medicine.editing.ReceptionMode
import me.ondoc.patient.ui.screens.medicine.editing.RecommendationState
import common.StringRes

/**
 * The medicine prescription being created or edited: a local copy of the stored model that the
 * edit screen changes field by field and turns into the add/update request bodies.
 * selectedDays holds one flag per entry of daysOfWeek.
 */
class LocalMedicalPrescriptionModel() : Serializable {

    companion object CREATOR {
        /** Day names, Monday first, in the order of the weekday flags sent to the server. */
        val daysOfWeek: List<Int> = listOf(
            StringRes.monday_short,
            StringRes.tuesday_short,
            StringRes.wednesday_short,
            StringRes.thursday_short,
            StringRes.friday_short,
            StringRes.saturday_short,
            StringRes.sunday_short,
        )

        /**
         * Used only by the secondary constructor, to split the stored food recommendation minutes
         * into hours or minutes.
         */
        private const val MINUTES_IN_HOUR = 60
    }

    // -1 while no catalogue medicament is selected
    var medicamentSelectedId: Long = -1L
    /**
     * The constructor gives both name fields the stored medicament name, but only
     * medicamentUserName reaches the request, as medicamentName.
     */
    var medicamentSelectedName: String? = null
    var medicamentUserName: String? = null
    var type: MedicamentType = MedicamentType.defaultValue
    var unit: MedicamentUnit = MedicamentUnit.defaultValue

    /**
     * Clinic and doctor go to the request both as ids and as names; each may be null and is copied
     * as it stands.
     */
    var clinicId: Long? = null
    var clinicName: String? = null
    var doctorId: Long? = null
    var doctorName: String? = null
    var doctorSurname: String? = null
    var doctorPatronymic: String? = null
    var diagnosis: String? = null
    /**
     * Epoch milliseconds of the stored madeAt; stays null when madeAt is missing or fails to
     * parse.
     */
    var madeAtDate: Long? = null

    /**
     * Stays true when the stored model has no access block.
     */
    var canDelete: Boolean = true
    var hasRecipe: Boolean = false

    /**
     * OF_NECESSITY makes toCourseRequestModel send an empty intake-time list and isNonScheduled
     * true; the three necessity counts below are sent in every state.
     */
    var notificationState: MedicineEditState = MedicineEditState.defaultState()
    var notificationType: MedicineNotificationType = MedicineNotificationType.ACTIVE
    var dailyNotifications: ArrayList<LocalMedicineNotificationModel> = LocalMedicineNotificationModel.defaultList
    var necessityNotificationSingleCount: Int? = null
    var necessityNotificationMaxInDayCount: Int? = null
    var necessityNotificationIntervalCount: Int? = null

    /**
     * The mode and all of its parameters (selectedDays and the intake, break and interval counts)
     * are sent together, whatever the mode is.
     */
    var receptionMode: ReceptionMode = ReceptionMode.defaultMode()
    /**
     * Starts as seven false flags, one per daysOfWeek entry.
     */
    var selectedDays: List<Boolean> = daysOfWeek.map { false }
    var courseIntakeCount: Int? = null
    var courseBreakCount: Int? = null
    var courseIntervalCount: Int? = null

    /**
     * CONSTANTLY marks the course endless, and toCourseRequestModel then sends null for the course
     * length type and the course length.
     */
    var durationPeriod: DurationPeriod = DurationPeriod.defaultPeriod()
    /**
     * Epoch milliseconds; a new prescription starts at the moment this model is created.
     */
    var startCourseDate: Long = System.currentTimeMillis()
    var courseLengthState: CourseLengthState = CourseLengthState.defaultState()
    var courseLengthPeriodCount: Int? = null

    var recommendationsState: RecommendationState = RecommendationState.defaultState()
    var recommendationsPeriodUnit: PeriodUnit = PeriodUnit.defaultUnit()
    var recommendationsPeriodCount: Int? = null
    var recommendationsText: String? = null

    constructor(model: MedicinePrescriptionModel) : this() {
        // A missing medicament id becomes -1, which toRequestModel turns back into null.
        medicamentSelectedId = model.medicamentId ?: -1L
        medicamentSelectedName = model.medicamentName
        medicamentUserName = model.medicamentName
        type = MedicamentType.fromServerSideType(model.medicamentType)
        unit = MedicamentUnit.fromServerSideType(model.medicamentUnit)
        clinicId = model.clinic?.id
        clinicName = model.clinic?.name
        doctorId = model.doctor?.id
        doctorName = model.doctor?.name
        doctorSurname = model.doctor?.surname
        doctorPatronymic = model.doctor?.patronymic
        diagnosis = model.diagnosis
        madeAtDate = DateTimeHelper.parseIsoDateTime(model.madeAt)?.time
        canDelete = model.access?.isCanDelete ?: true
        hasRecipe = model.recipe != null

        // A null isNonScheduled gives COURSE, the same as false.
        notificationState = if (model.isNonScheduled == true) MedicineEditState.OF_NECESSITY else MedicineEditState.COURSE
        // When no type can be derived from the model, the ACTIVE default stays.
        MedicineNotificationType.fromMedicinePrescription(model)?.let { notificationType = it }
        // A null or empty stored time list keeps the default intake times. Otherwise the times are
        // copied into a new ArrayList, which the add and remove helpers then change.
        model.time?.takeIf { it.isNotEmpty() }?.let { times ->
            dailyNotifications = ArrayList(times.map { LocalMedicineNotificationModel(it) })
        }
        necessityNotificationSingleCount = model.nonScheduledSingleDose
        necessityNotificationMaxInDayCount = model.nonScheduledDailyDose
        necessityNotificationIntervalCount = model.nonScheduledIntervalHours

        receptionMode = ReceptionMode.fromServerSideType(model.courseType)
        // A null or empty weekday array keeps the seven false flags.
        model.courseDataWeekdayValue?.takeIf { it.isNotEmpty() }?.let { selectedDays = it.toList() }
        courseIntakeCount = model.courseDataCycleIntakeValue
        courseBreakCount = model.courseDataCycleBreakValue
        courseIntervalCount = model.courseDataDayIntervalValue

        // A null isEndless counts as INTERVAL.
        durationPeriod = if (model.isEndless == true) DurationPeriod.CONSTANTLY else DurationPeriod.INTERVAL
        // A missing or unparsable start date keeps the creation time as the start.
        DateTimeHelper.parseIsoDateTime(model.startDate)?.let { startCourseDate = it.time }
        courseLengthState = CourseLengthState.fromServerSideType(model.courseLengthType)
        courseLengthPeriodCount = model.courseLength

        recommendationsState = RecommendationState.fromServerSideType(model.foodRecommendation)
        // Whole hours are kept in hours, anything else in minutes
        model.foodRecommendationMinutes?.let { minutes ->
            if (minutes != 0 && minutes % MINUTES_IN_HOUR == 0) {
                // For example, 120 minutes gives HOURS with count 2, while 90 gives MINUTES with
                // count 90; 0 stays 0 MINUTES rather than 0 HOURS.
                recommendationsPeriodUnit = PeriodUnit.HOURS
                recommendationsPeriodCount = minutes / MINUTES_IN_HOUR
            } else {
                recommendationsPeriodUnit = PeriodUnit.MINUTES
                recommendationsPeriodCount = minutes
            }
        }
        recommendationsText = model.recommendations
    }

    /** Adds a default intake time unless the list is full; true when one was added. */
    fun addNewNotification(): Boolean {
        // At the limit nothing is added and false is returned.
        if (dailyNotifications.size >= LocalMedicineNotificationModel.MAX_NOTIFICATIONS) return false
        dailyNotifications.add(LocalMedicineNotificationModel.defaultItem)
        return true
    }

    /** Removes the intake time at position; true when no intake time is left. */
    fun removeNotification(position: Int): Boolean {
        // An out-of-range position changes nothing, but the result still reports whether the list
        // is empty.
        if (position in dailyNotifications.indices) dailyNotifications.removeAt(position)
        return dailyNotifications.isEmpty()
    }

    /** Removes the last intake time; true when no intake time is left. */
    fun removeLastItemNotification(): Boolean {
        // On an empty list nothing is removed and true is returned.
        if (dailyNotifications.isNotEmpty()) dailyNotifications.removeAt(dailyNotifications.lastIndex)
        return dailyNotifications.isEmpty()
    }

    /**
     * Sets the dose typed at position, and the same dose on every other intake time whose dose the
     * user has not set by hand. Returns the positions that changed.
     */
    fun changeDoseNotification(dose: Float?, position: Int): List<Int> {
        // An out-of-range position changes nothing and reports no positions.
        if (position !in dailyNotifications.indices) return emptyList()
        dailyNotifications[position].changeDoseManual(dose)
        // The edited position is always reported, even when its dose did not change.
        val changed = mutableListOf(position)
        // Example: doses 1, 1 (set by hand), 1, with 2 typed at position 0. Position 1 is skipped
        // as manual, position 2 changes to 2, and [0, 2] is returned. Rows that already hold the
        // new dose are not reported.
        dailyNotifications.forEachIndexed { index, item ->
            if (index != position && !item.isDoseManualChanged && item.dose != dose) {
                item.changeDoseAuto(dose)
                changed += index
            }
        }
        return changed
    }

    fun toCourseRequestModel(): CourseRequestModel {
        // isNonScheduled and isEndless decide which course fields are blanked below.
        val isNonScheduled = notificationState == MedicineEditState.OF_NECESSITY
        val isEndless = durationPeriod == DurationPeriod.CONSTANTLY
        // For example, an endless as-needed course goes out with an empty time list and a null
        // course length type and length, while startDate and the weekday flags are still sent.
        return CourseRequestModel(
            time = if (isNonScheduled) emptyList() else dailyNotifications.map { it.toRequestModel() },
            courseType = receptionMode.serverSideType,
            courseDataWeekdayValue = selectedDays,
            courseDataDayIntervalValue = courseIntervalCount,
            courseDataCycleIntakeValue = courseIntakeCount,
            courseDataCycleBreakValue = courseBreakCount,
            isNonScheduled = isNonScheduled,
            nonScheduledSingleDose = necessityNotificationSingleCount,
            nonScheduledDailyDose = necessityNotificationMaxInDayCount,
            nonScheduledIntervalHours = necessityNotificationIntervalCount,
            startDate = DateTimeHelper.formatIsoDateTimeMillis(startCourseDate),
            courseLengthType = if (isEndless) null else courseLengthState.serverSideType,
            courseLength = if (isEndless) null else courseLengthPeriodCount,
            isEndless = isEndless,
            notificationType = notificationType,
        )
    }

    /**
     * The course part is rebuilt from the current fields on every call, and a medicament id of -1
     * goes out as null.
     */
    fun toRequestModel(): MedicineRequestModel = MedicineRequestModel(
        medicament = medicamentSelectedId.takeIf { it != -1L },
        medicamentName = medicamentUserName,
        madeAt = DateTimeHelper.formatIsoDateTimeMillis(madeAtDate),
        clinic = clinicId,
        clinicName = clinicName,
        doctor = doctorId,
        doctorName = doctorName,
        doctorSurname = doctorSurname,
        doctorPatronymic = doctorPatronymic,
        diagnosis = diagnosis,
        unit = unit.unitName,
        type = type.typeName,
        hasRecipe = hasRecipe,
        recommendations = recommendationsText,
        course = toCourseRequestModel(),
    )
}
