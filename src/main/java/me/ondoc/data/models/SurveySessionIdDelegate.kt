package me.ondoc.data.models

/**
 * Receives the survey session it works on.
 */
interface SurveySessionIdDelegate {
    fun setSurveySessionId(surveySessionId: Long)
}
