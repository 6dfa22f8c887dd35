package me.ondoc.data.models

/**
 * Receives the survey question it works on.
 */
interface SurveyQuestionIdDelegate {
    fun setSurveyQuestionId(surveyQuestionId: Long)
}
