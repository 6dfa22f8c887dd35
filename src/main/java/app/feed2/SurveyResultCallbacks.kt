/*
 * Listener that opens the results of a survey, given the survey id.
 */
package app.feed2

interface SurveyResultCallbacks {

    fun openSurveyResult(surveyId: Long)
}
