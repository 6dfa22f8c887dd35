package me.ondoc.patient.ui.screens.medicine.editing

import me.ondoc.patient.R

/**
 * The days a course is taken on; serverSideType is the courseType sent and read.
 */
enum class ReceptionMode(val serverSideType: String, val titleRes: Int) {
    EVERYDAY("everyday", R.string.medicine_reception_mode_everyday),
    WEEKDAY("weekday", R.string.medicine_reception_mode_weekday),
    DAY_INTERVAL("day_interval", R.string.medicine_reception_mode_day_interval),
    CYCLE("cycle", R.string.medicine_reception_mode_cycle);

    companion object {
        fun defaultMode(): ReceptionMode = EVERYDAY

        fun fromServerSideType(type: String?): ReceptionMode =
            values().firstOrNull { it.serverSideType == type } ?: defaultMode()
    }
}
