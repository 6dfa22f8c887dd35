package me.ondoc.patient.ui.screens.medicine.editing

import me.ondoc.patient.R

/**
 * The unit a course length is counted in; serverSideType is the courseLengthType sent and read.
 */
enum class CourseLengthState(val serverSideType: String, val titleRes: Int, private val pluralRes: Int) {
    DAY("day", R.string.day, R.plurals.label_notification_period_day),
    WEEK("week", R.string.week, R.plurals.label_notification_period_week),
    MONTH("month", R.string.month, R.plurals.label_notification_period_month);

    fun pluralResId(): Int = pluralRes

    companion object {
        fun defaultState(): CourseLengthState = DAY

        fun fromServerSideType(type: String?): CourseLengthState =
            values().firstOrNull { it.serverSideType == type } ?: defaultState()
    }
}
