package me.ondoc.patient.ui.screens.medicine.editing

import me.ondoc.patient.R

/**
 * The unit of the time between a meal and an intake.
 */
enum class PeriodUnit(val titleRes: Int, private val plural: Int, val minutes: Int) {
    MINUTES(R.string.medicine_recommendations_period_minutes, R.plurals.label_medicine_recommendations_period_minutes, 1),
    HOURS(R.string.medicine_recommendations_period_hours, R.plurals.label_medicine_recommendations_period_hours, 60);

    fun pluralRes(): Int = plural

    companion object {
        fun defaultUnit(): PeriodUnit = MINUTES
    }
}
