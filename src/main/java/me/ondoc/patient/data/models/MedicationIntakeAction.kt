/*
 * Lists the actions offered on a medication intake, each with its label resource, and picks which
 * of them apply to a given MedicationStatus.
 */
package me.ondoc.patient.data.models

import wu.StringRes

enum class MedicationIntakeAction(
    val label: Int
) {
    TAKE(StringRes.medicine_intake_action_take),
    SKIP(StringRes.medicine_intake_action_skip),
    REMIND_LATER(StringRes.remind_me_later),
    DELETE(StringRes.medicine_intake_action_delete);

    companion object {
        /**
         * TAKEN gives SKIP, DELETE; MISSED and WAITS give TAKE, REMIND_LATER, DELETE; any other
         * status gives only DELETE, which is always appended last.
         */
        fun getActionsByStatus(medicationStatus: MedicationStatus): List<MedicationIntakeAction> {
            val list = mutableListOf<MedicationIntakeAction>()

            when (medicationStatus) {
                MedicationStatus.TAKEN -> list.add(SKIP)
                MedicationStatus.MISSED -> {
                    list.add(TAKE)
                    list.add(REMIND_LATER)
                }
                MedicationStatus.WAITS -> {
                    list.add(TAKE)
                    list.add(REMIND_LATER)
                }
                else -> {}
            }
            list.add(DELETE)
            return list
        }
    }
}
