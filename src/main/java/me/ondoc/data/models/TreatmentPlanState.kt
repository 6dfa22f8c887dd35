/*
 * Lists the four states a treatment plan can be in.
 */
package me.ondoc.data.models

enum class TreatmentPlanState {
    ACTIVE,
    EXPIRED,
    NO_DEADLINE,
    COMPLETED
}
