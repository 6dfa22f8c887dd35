/*
 * Maps plan kinds to server strings: toType lowercases the name, except for ANALYSIS, which
 * becomes "testing".
 */
package me.ondoc.data.models

enum class TreatmentPlanType {
    CONSULTATION,
    DIAGNOSTICS,
    REHABILITATION,
    HOSPITALIZATION,
    ANALYSIS;

    fun toType(): String =
        when (this) {
            ANALYSIS -> "testing"
            else -> name.lowercase()
        }

    companion object {
        /**
         * Unknown or null strings fall back to CONSULTATION.
         */
        fun fromServerSideType(type: String?): TreatmentPlanType =
            TreatmentPlanType.values().find { it.toType() == type } ?: CONSULTATION
    }
}
