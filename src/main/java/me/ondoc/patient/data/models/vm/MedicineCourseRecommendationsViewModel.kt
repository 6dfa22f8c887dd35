/*
 * Turns a medicine prescription, or the recipe attached to it, into the strings shown for a course
 * recommendation. The companion factories copy the model out of Realm and fill the fields. Doses
 * collapse to one value when all time entries agree, and the daily intake count is the number of
 * time entries. getDoseRowString and getIntakeRowString then read those fields. The intake row
 * picks a period text by reception mode and hands it, with the count, to one shared formatter.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import app.extensions.toPlainString
import app.resources.PluralRes
import io.realm.Realm
import io.realm.RealmList
import me.ondoc.data.models.MedicationTimeModel
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.ui.screens.medicine.editing.ReceptionMode
import me.ondoc.patient.ui.screens.medicine.editing.RecommendationState

class MedicineCourseRecommendationsViewModel : MedicineRecommendationsViewModel {
    override var unit: MedicamentUnit = MedicamentUnit.PIECE
    override var receptionMode: ReceptionMode = ReceptionMode.EVERYDAY
    override var selectedDaysRes: List<Int>? = null
    override var breakCount: Int? = null
    override var intakeCount: Int? = null
    override var intervalCount: Int? = null
    private var dailyIntakeCount: Int? = null
    private var medications: List<Float>? = null
    override var startDate: String? = null
    override var endDate: String? = null
    override var isEndless: Boolean = false
    override var foodRecommendationsState: RecommendationState = RecommendationState.NONE
    override var foodRecommendationsMinutes: Int? = null
    override var comment: String? = null

    /**
     * Picks the plural form of the course-period label by the count and also passes the count as
     * its format argument.
     */
    private fun getDailyIntakeString(context: Context, intakesCount: Int): String {
        return context.resources.getQuantityString(
            PluralRes.label_medicine_notification_course_period,
            intakesCount,
            intakesCount
        )
    }

    private fun getIntakeRowStringWithPeriod(
        intakesCount: Int?,
        period: String?,
        context: Context
    ): String? {
        // A missing or non-positive count yields null whatever the period. Otherwise the period,
        // when present, is appended in parentheses after the count text.
        return when {
            intakesCount != null && intakesCount > 0 && !period.isNullOrEmpty() ->
                "${getDailyIntakeString(context, intakesCount)} ($period)"
            intakesCount != null && intakesCount > 0 && period.isNullOrEmpty() ->
                "${getDailyIntakeString(context, intakesCount)}"
            else -> null
        }
    }

    private fun getMedicationDoses(time: RealmList<MedicationTimeModel>?): List<Float>? {
        // A null or empty time list gives null. Doses 1, 1, 1 collapse to a one-element list,
        // while 1, 2 keep one entry per time in list order.
        return if (!time.isNullOrEmpty()) {
            if (hasDifferentDose(time)) {
                time.map { timeModel -> timeModel.dose }
            } else arrayListOf(time.first()!!.dose)
        } else null
    }

    private fun hasDifferentDose(time: List<MedicationTimeModel>?): Boolean {
        if (!time.isNullOrEmpty()) {
            // Each entry is compared to the first one's dose and the first mismatch returns true,
            // so a null or empty list and a list of equal doses both give false.
            val firstDoseValue = time[0].dose
            for (medication in time) {
                if (medication.dose != firstDoseValue) {
                    return true
                }
            }
        }
        return false
    }

    override fun getDoseRowString(context: Context): String? {
        // Doses [0.5, 1] become both plain-formatted values joined by ", ", then a space and the
        // unit label. With no doses the row is null.
        if (medications != null && medications!!.isNotEmpty()) {
            val buffer = StringBuffer()

            medications!!.forEachIndexed { index, medication ->
                buffer.append(medication.toPlainString())
                if (index != medications!!.lastIndex) buffer.append(", ")
            }

            buffer.append(" ")
                .append(context.getString(unit.unitLabel))

            return buffer.toString()
        }

        return null
    }

    override fun getIntakeRowString(context: Context): String? {
        // Each mode supplies its own period text to the same formatter with the same daily count.
        // EVERYDAY uses the mode's lowercased title as the period.
        return when (receptionMode) {
            ReceptionMode.EVERYDAY -> getIntakeRowStringWithPeriod(
                dailyIntakeCount,
                context.getString(receptionMode.titleRes).lowercase(),
                context
            )
            ReceptionMode.WEEKDAY -> getIntakeRowStringWithPeriod(
                dailyIntakeCount, getWeekdayIntakeRowString(context), context
            )
            ReceptionMode.CYCLE -> getIntakeRowStringWithPeriod(
                dailyIntakeCount, getCycleIntakeRowString(context), context
            )
            ReceptionMode.DAY_INTERVAL -> getIntakeRowStringWithPeriod(
                dailyIntakeCount, getIntervalIntakeRow(intervalCount, context), context
            )
        }
    }


    companion object {
        fun from(model: MedicinePrescriptionModel, realm: Realm): MedicineCourseRecommendationsViewModel {
            return MedicineCourseRecommendationsViewModel().apply {
                // copyFromRealm gives an unmanaged copy, so the values are read from a detached
                // object rather than the live Realm-backed model.
                realm.copyFromRealm(model).let { recommendationModel ->
                    unit = MedicamentUnit.fromServerSideType(recommendationModel.medicamentUnit)
                    receptionMode =
                        ReceptionMode.fromServerSideType(recommendationModel.courseType)
                    selectedDaysRes =
                        getSelectedDaysList(recommendationModel.courseDataWeekdayValue)
                    breakCount = recommendationModel.courseDataCycleBreakValue
                    intakeCount = recommendationModel.courseDataCycleIntakeValue
                    intervalCount = recommendationModel.courseDataDayIntervalValue
                    medications = getMedicationDoses(recommendationModel.time)
                    // A null time list leaves the daily count null, so getIntakeRowString returns
                    // null for every mode.
                    dailyIntakeCount = recommendationModel.time?.size
                    startDate = recommendationModel.startDate
                    endDate = recommendationModel.endDate
                    isEndless = recommendationModel.isEndless ?: false
                    foodRecommendationsState =
                        RecommendationState.fromServerSideType(recommendationModel.foodRecommendation)
                    foodRecommendationsMinutes = recommendationModel.foodRecommendationMinutes
                    comment = recommendationModel.recommendations
                }
            }
        }

        /**
         * Works like from, but the course schedule, doses, dates and endless flag come from the
         * attached recipe. Unit, food recommendation and comment still come from the prescription
         * itself.
         */
        fun fromRecipe(model: MedicinePrescriptionModel, realm: Realm): MedicineCourseRecommendationsViewModel {
            return MedicineCourseRecommendationsViewModel().apply {
                realm.copyFromRealm(model).let { recommendationModel ->
                    val recipeModel = recommendationModel.recipe!!
                    unit = MedicamentUnit.fromServerSideType(recommendationModel.medicamentUnit)
                    receptionMode =
                        ReceptionMode.fromServerSideType(recipeModel.courseType)
                    selectedDaysRes =
                        getSelectedDaysList(recipeModel.courseDataWeekdayValue)
                    breakCount = recipeModel.courseDataCycleBreakValue
                    intakeCount = recipeModel.courseDataCycleIntakeValue
                    intervalCount = recipeModel.courseDataDayIntervalValue
                    medications = getMedicationDoses(recipeModel.time)
                    dailyIntakeCount = recipeModel.time?.size
                    startDate = recipeModel.startDate
                    endDate = recipeModel.endDate
                    isEndless = recipeModel.isEndless ?: false
                    foodRecommendationsState =
                        RecommendationState.fromServerSideType(recommendationModel.foodRecommendation)
                    foodRecommendationsMinutes = recommendationModel.foodRecommendationMinutes
                    comment = recommendationModel.recommendations
                }
            }
        }
    }
}
