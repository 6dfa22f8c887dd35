/*
 * Maps server status strings to medication intake statuses, and falls back to MISSED for anything
 * it does not recognise.
 */
package me.ondoc.patient.data.models

enum class MedicationStatus(val serverName: String) {
    WAITS("waits"),
    MISSED("missed"),
    TAKEN("taken");

    companion object {
        private val listTypes = values().map { it.serverName }

        private val defaultValue: MedicationStatus = MISSED

        /**
         * The list of server names is in the same order as values(), so the found index picks the
         * matching constant. Null or an unknown string gives -1, which yields MISSED.
         */
        fun fromServerSideType(type: String?): MedicationStatus {
            val index = listTypes.indexOf(type)
            return if (index >= 0 && index < listTypes.size) values()[index] else defaultValue
        }
    }
}
