package me.ondoc.patient.ui.screens.medicine.editing

import me.ondoc.patient.R

/**
 * How a medicine is taken: on a course schedule or when needed. value is the attribute value of
 * medicine_notification_state.
 */
enum class MedicineEditState(val value: Int, val labelRes: Int) {
    COURSE(1, R.string.medicine_notification_state_course),
    OF_NECESSITY(2, R.string.medicine_notification_state_of_necessity);

    val titleRes: Int get() = labelRes

    companion object {
        fun defaultState(): MedicineEditState = COURSE

        fun fromValue(value: Int): MedicineEditState = values().firstOrNull { it.value == value } ?: defaultState()
    }
}
