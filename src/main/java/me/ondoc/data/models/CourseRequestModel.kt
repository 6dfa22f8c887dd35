/*
 * Groups one medication course's intake times, schedule type, weekday flags, interval and cycle
 * values, non-scheduled dosing, start date, length and notification type into one immutable data
 * class; most numeric and length fields are nullable.
 */
package me.ondoc.data.models

data class CourseRequestModel(
        val time: List<MedicationTimeRequestModel>,
        val courseType: String,
        val courseDataWeekdayValue: List<Boolean>,
        val courseDataDayIntervalValue: Int?,
        val courseDataCycleIntakeValue: Int?,
        val courseDataCycleBreakValue: Int?,
        val isNonScheduled: Boolean,
        val nonScheduledSingleDose: Int?,
        val nonScheduledDailyDose: Int?,
        val nonScheduledIntervalHours: Int?,
        val startDate: String?,
        val courseLengthType: String?,
        val courseLength: Int?,
        val isEndless: Boolean?,
        val notificationType: MedicineNotificationType?
)
