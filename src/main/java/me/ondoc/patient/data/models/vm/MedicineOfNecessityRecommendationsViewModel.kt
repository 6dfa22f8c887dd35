package me.ondoc.patient.data.models.vm

import android.content.Context
import io.realm.Realm
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.ui.screens.medicine.editing.ReceptionMode
import me.ondoc.patient.ui.screens.medicine.editing.RecommendationState
import me.ondoc.patient.R

/**
 * Display rows of a medicine taken as needed: a single dose, at most a daily dose, with a minimal
 * interval in hours. It has no intake schedule, so the schedule rows stay empty.
 */
class MedicineOfNecessityRecommendationsViewModel : MedicineRecommendationsViewModel {
    override var unit: MedicamentUnit = MedicamentUnit.PIECE
    override val receptionMode: ReceptionMode = ReceptionMode.EVERYDAY
    override val selectedDaysRes: List<Int>? = null
    override val intervalCount: Int? = null
    override val intakeCount: Int? = null
    override val breakCount: Int? = null
    private var singleDose: Int? = null
    private var dailyDose: Int? = null
    private var intervalHours: Int? = null
    override var startDate: String? = null
    override var endDate: String? = null
    override var isEndless: Boolean = false
    override var foodRecommendationsState: RecommendationState = RecommendationState.NONE
    override var foodRecommendationsMinutes: Int? = null
    override var comment: String? = null

    /** The single dose with the unit label, or null without a single dose. */
    override fun getDoseRowString(context: Context): String? =
        singleDose?.let { "$it ${context.getString(unit.unitLabel)}" }

    /**
     * The daily maximum, then the interval between intakes in hours; null when neither is set.
     */
    override fun getIntakeRowString(context: Context): String? {
        val parts = listOfNotNull(
            dailyDose?.let {
                "$it ${context.getString(R.string.medicament_necessity_notification_type_max_in_day, context.getString(unit.unitLabel))}"
            },
            intervalHours?.let {
                "${context.getString(R.string.after)} $it ${context.resources.getQuantityString(R.plurals.label_medicine_recommendations_period_hours, it)}"
            },
        )
        return parts.takeIf { it.isNotEmpty() }?.joinToString(", ")
    }

    companion object {
        fun from(model: MedicinePrescriptionModel, realm: Realm): MedicineOfNecessityRecommendationsViewModel =
            MedicineOfNecessityRecommendationsViewModel().apply {
                // Read from an unmanaged copy, so no live realm object is kept.
                realm.copyFromRealm(model).let { prescription ->
                    unit = MedicamentUnit.fromServerSideType(prescription.medicamentUnit)
                    singleDose = prescription.nonScheduledSingleDose
                    dailyDose = prescription.nonScheduledDailyDose
                    intervalHours = prescription.nonScheduledIntervalHours
                    startDate = prescription.startDate
                    endDate = prescription.endDate
                    isEndless = prescription.isEndless ?: false
                    foodRecommendationsState = RecommendationState.fromServerSideType(prescription.foodRecommendation)
                    foodRecommendationsMinutes = prescription.foodRecommendationMinutes
                    comment = prescription.recommendations
                }
            }

        /** Doses, interval and dates come from the recipe; unit, food and comment from the prescription. */
        fun fromRecipe(model: MedicinePrescriptionModel, realm: Realm): MedicineOfNecessityRecommendationsViewModel =
            MedicineOfNecessityRecommendationsViewModel().apply {
                realm.copyFromRealm(model).let { prescription ->
                    val recipe = prescription.recipe!!
                    unit = MedicamentUnit.fromServerSideType(prescription.medicamentUnit)
                    singleDose = recipe.nonScheduledSingleDose
                    dailyDose = recipe.nonScheduledDailyDose
                    intervalHours = recipe.nonScheduledIntervalHours
                    startDate = recipe.startDate
                    endDate = recipe.endDate
                    isEndless = recipe.isEndless ?: false
                    foodRecommendationsState = RecommendationState.fromServerSideType(prescription.foodRecommendation)
                    foodRecommendationsMinutes = prescription.foodRecommendationMinutes
                    comment = prescription.recommendations
                }
            }
    }
}
