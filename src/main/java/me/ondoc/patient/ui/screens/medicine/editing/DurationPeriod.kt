package me.ondoc.patient.ui.screens.medicine.editing

import me.ondoc.patient.R

/**
 * Whether a course runs for a set length (INTERVAL) or without end (CONSTANTLY).
 */
enum class DurationPeriod(val titleRes: Int) {
    INTERVAL(R.string.medicine_duration_period_interval),
    CONSTANTLY(R.string.medicine_duration_period_constantly);

    fun label(): Int = titleRes

    companion object {
        fun defaultPeriod(): DurationPeriod = INTERVAL
    }
}
