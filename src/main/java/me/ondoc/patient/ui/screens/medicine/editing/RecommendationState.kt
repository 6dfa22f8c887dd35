package me.ondoc.patient.ui.screens.medicine.editing

import me.ondoc.patient.R

/**
 * When a medicine is taken relative to a meal; serverSideType is the foodRecommendation sent and read.
 */
enum class RecommendationState(val serverSideType: String, val titleRes: Int) {
    NONE("none", R.string.medicine_recommendations_state_none),
    BEFORE("before", R.string.medicine_recommendations_state_before),
    DURING("during", R.string.medicine_recommendations_state_during),
    AFTER("after", R.string.medicine_recommendations_state_after);

    fun label(): Int = titleRes

    companion object {
        fun defaultState(): RecommendationState = NONE

        fun fromServerSideType(type: String?): RecommendationState =
            values().firstOrNull { it.serverSideType == type } ?: defaultState()
    }
}
