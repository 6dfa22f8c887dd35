/*
 * Maps status strings to a fixed set of statuses, each carrying a card description string
 * resource. Only IN_PROGRESS uses the continue-consultation text; every other status shows the
 * start-consultation text. fromStatus and toStatus use the lowercase constant name as the string
 * form.
 */
package me.ondoc.patient.data.models

import wu.StringRes

enum class DrabeBexStatus(val descriptionRes: Int) {
    EMPTY(StringRes.second_opinion_card_description_start_consultation),
    PENDING_PAYMENT(StringRes.second_opinion_card_description_start_consultation),
    PENDING_DOCTOR(StringRes.second_opinion_card_description_start_consultation),

    IN_PROGRESS(StringRes.second_opinion_card_description_continue_consultation),

    UNKNOWN(StringRes.second_opinion_card_description_start_consultation);

    companion object {
        /**
         * Matching is exact and case-sensitive, so "in_progress" gives IN_PROGRESS, while
         * "IN_PROGRESS", null or any other string gives UNKNOWN.
         */
        fun fromStatus(status: String?) = when (status) {
            EMPTY.toStatus() -> EMPTY
            PENDING_PAYMENT.toStatus() -> PENDING_PAYMENT
            PENDING_DOCTOR.toStatus() -> PENDING_DOCTOR
            IN_PROGRESS.toStatus() -> IN_PROGRESS
            else -> UNKNOWN
        }
    }

    /**
     * True for EMPTY, PENDING_DOCTOR and IN_PROGRESS.
     */
    val isActiveStatus get() = this != UNKNOWN && this != PENDING_PAYMENT

    fun toStatus() = name.lowercase()
}
