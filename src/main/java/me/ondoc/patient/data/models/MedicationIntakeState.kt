/*
 * Names three intake states, each carrying the string resource used as its label.
 */
package me.ondoc.patient.data.models

import wu.StringRes

enum class MedicationIntakeState(
    val stateLabel: Int
) {
    PREVIOUS(StringRes.medicine_medication_tab_previous),
    TODAY(StringRes.today),
    PLANNED(StringRes.medicine_notification_state_course),
}
