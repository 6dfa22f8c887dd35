/*
 * Builds the localized summary rows shown for a medicine prescription from abstract properties
 * that each implementer supplies. Most row getters return null when their inputs are missing, so
 * callers can hide that row. Private helpers feed the public getters: the food row chooses a
 * helper by RecommendationState, and the course length row uses the period helper, which in turn
 * calls the date range helper. Dose and intake rows have no default, while getSelectedDaysList
 * maps per-day flags onto the matching daysOfWeek entries.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import java.util.Locale
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.local.LocalMedicalPrescriptionModel
import me.ondoc.patient.ui.screens.medicine.editing.ReceptionMode
import me.ondoc.patient.ui.screens.medicine.editing.RecommendationState
import res.PluralRes
import res.StringRes

interface MedicineRecommendationsViewModel {
    /**
     * Joins the lowercased text of each day resource with ", " and no trailing separator, so two
     * days yield "<first>, <second>"; a null or empty list gives null.
     */
    fun getWeekdayIntakeRowString(context: Context): String? =
        selectedDaysRes?.let { days ->
            if (days.isEmpty()) {
                null
            } else {

                val builder = StringBuffer()

                days.forEachIndexed { index, resId ->
                    builder
                        .append(context.getString(resId).lowercase(Locale.getDefault()))
                        .run {
                            if (index != days.lastIndex) {
                                append(", ")
                            }
                        }
                }
                builder.toString()
            }
        }

    /**
     * Uses the intervalCount argument, not the property of the same name; for 3 it yields the
     * after text, then "3", then the day plural chosen for quantity 3.
     */
    fun getIntervalIntakeRow(intervalCount: Int?, context: Context): String? =
        when (intervalCount != null) {
            true -> {
                val intervalDays =
                    context.resources.getQuantityString(PluralRes.label_medicine_period_days, intervalCount, intervalCount)
                "${context.getString(StringRes.after)} $intervalCount $intervalDays"
            }
            false -> null
        }

    /**
     * Each segment appears only when its count is non-null, so intake 21 with break 7 gives "21
     * <days> <medication> / 7 <days> <break>", and a single count gives no slash; both null gives
     * null.
     */
    fun getCycleIntakeRowString(context: Context): String? =
        if (breakCount != null || intakeCount != null) {
            val builder = StringBuffer()

            intakeCount?.let { intakeCount ->
                builder
                    .append(intakeCount)
                    .append(" ")
                    .append(context.resources.getQuantityString(PluralRes.label_medicine_period_days, intakeCount, breakCount))
                    .append(" ")
                    .append("${context.getString(StringRes.medicine_medication)}")
            }

            if (breakCount != null && intakeCount != null) {
                builder.append(" / ")
            }

            breakCount?.let { breakCount ->
                builder
                    .append(breakCount)
                    .append(" ")
                    .append(context.resources.getQuantityString(PluralRes.label_medicine_period_days, breakCount, intakeCount))
                    .append(" ")
                    .append(context.getString(StringRes.medicine_break))
            }

            builder.toString()
        } else null

    /**
     * Reached only for BEFORE and AFTER: AFTER takes the after prefix and any other state the
     * start-before prefix, followed by the time text and the lowercased state title. No time text
     * means null, so a missing minute count hides the whole food row.
     */
    private fun getFoodRecommendationRelatedWithTimeString(context: Context): String? {
        val time = getFoodTimeString(context)
        return if (time.isNullOrEmpty()) {
            null
        } else {
            val pretext = context.getString(
                when (foodRecommendationsState) {
                    RecommendationState.AFTER -> StringRes.after
                    else -> StringRes.medicine_recommendations_start_before
                }
            )

            val state = context.getString(foodRecommendationsState.titleRes).lowercase(Locale.getDefault())

            "$pretext $time $state"
        }
    }

    // Whole hours are shown in hours, anything else in minutes
    private fun getFoodTimeString(context: Context): String? {
        // For example 90 gives "90" plus the minutes plural and 120 gives "2" plus the hours
        // plural; 0 divides evenly by 60 and so comes out as zero hours.
        return foodRecommendationsMinutes?.let { time ->
            if (time % MINUTES_IN_HOUR != 0) {
                val label = context.resources.getQuantityString(
                    PluralRes.label_medicine_recommendations_period_minutes,
                    time
                )
                "$time $label"
            } else {
                val hours = time / MINUTES_IN_HOUR
                "$hours ${context.resources.getQuantityString(PluralRes.label_medicine_recommendations_period_hours, hours)}"
            }
        }
    }

    /**
     * Both dates must parse as ISO date-times; if either is missing or fails to parse there is no
     * range, otherwise it reads "<start> - <end>" in short day-month form.
     */
    private fun getCourseDatePeriod(): String? {
        return if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty()) {
            null
        } else {
            val start = DateTimeHelper.parseIsoDateTime(startDate)?.let { DateFormats.formatDayMonthShort(it) }
            val end = DateTimeHelper.parseIsoDateTime(endDate)?.let { DateFormats.formatDayMonthShort(it) }
            if (start == null || end == null) null else "$start - $end"
        }
    }

    fun getCourseLengthRowString(context: Context): String? {
        // An endless course ignores the dates and shows only the lowercased constantly text.
        return if (isEndless) {
            val lowercase = context.getString(StringRes.medicine_duration_period_constantly).lowercase(Locale.getDefault())
            lowercase
        } else {
            getCursePeriodString(context)
        }
    }

    /**
     * Combines the date range with a day count in parentheses, such as " <range> (N <days>)". When
     * both dates are present but neither a count nor a range can be derived, the result is an
     * empty string, not null.
     */
    private fun getCursePeriodString(context: Context): String? {
        return if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty()) {
            null
        } else {

            val builder = StringBuffer()

            val days = DateTimeHelper.daysBetween(startDate, endDate)

            val period = getCourseDatePeriod()

            when {
                // When a day count exists, the range is prefixed with a space, so the result then
                // starts with a space; without a count the range stands alone.
                days != null && !(period.isNullOrEmpty()) -> {
                    builder
                        .append(" ")
                        .append(period)
                }
                !period.isNullOrEmpty() -> {
                    builder.append(period)
                }
            }

            days?.let { day ->
                builder
                    .append(" ")
                    .append("(")
                    .append(day)
                    .append(" ")
                    .append(context.resources.getQuantityString(PluralRes.label_medicine_period_days, day, day))
                    .append(")")
            }

            builder.toString()
        }
    }

    fun getFoodRecommendationsRowString(context: Context): String? {
        // Exhaustive over RecommendationState: DURING needs no time, so only its lowercased title
        // is shown, and NONE hides the row.
        return when (foodRecommendationsState) {
            RecommendationState.BEFORE, RecommendationState.AFTER -> getFoodRecommendationRelatedWithTimeString(context)

            RecommendationState.DURING -> {
                context.getString(foodRecommendationsState.titleRes).lowercase(Locale.getDefault())
            }
            RecommendationState.NONE -> null
        }
    }

    /**
     * Each true flag at position i adds LocalMedicalPrescriptionModel.daysOfWeek[i], so flags are
     * read positionally against that table; null or empty input gives null, while all-false input
     * gives an empty list.
     */
    fun getSelectedDaysList(days: List<Boolean>?): List<Int>? {
        return days?.let {
            if (it.isEmpty()) null
            else {
                mutableListOf<Int>().apply {
                    it.forEachIndexed { index, b ->
                        if (b) {
                            add(LocalMedicalPrescriptionModel.daysOfWeek[index])
                        }
                    }
                }
            }
        }
    }

    fun getCommentRowString(): String? {
        return comment
    }

    /**
     * Dose and intake texts have no default implementation and must come from each implementer.
     */
    fun getDoseRowString(context: Context): String?

    fun getIntakeRowString(context: Context): String?

    val receptionMode: ReceptionMode

    val unit: MedicamentUnit?

    val startDate: String?

    val endDate: String?

    val isEndless: Boolean

    /**
     * Read by the weekday row as string resource ids, one per selected day.
     */
    val selectedDaysRes: List<Int>?

    val intervalCount: Int?

    val intakeCount: Int?

    val breakCount: Int?

    val foodRecommendationsState: RecommendationState

    /**
     * Null suppresses the before/after food text entirely.
     */
    val foodRecommendationsMinutes: Int?

    val comment: String?

    companion object {
        const val MINUTES_IN_HOUR = 60
    }
}
