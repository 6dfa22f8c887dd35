package me.ondoc.data.models

/**
 * Receives how many answer variants the question has.
 */
interface SurveyVariantsSizeDelegate {
    fun setSurveyVariantsSize(size: Int)
}
