/*
 * Single-method listener that opens a survey identified by its id.
 */
package app.feed2

interface SurveyCallbacks {

    fun openSurvey(surveyId: Long)
}
