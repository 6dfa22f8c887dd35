/*
 * Builds a SurveyQuestionsComponent around the given Repository.
 */
package app.survey.api

import app.survey.data.Repository

interface SurveyQuestionsComponentFactory {
    fun create(module: Repository): SurveyQuestionsComponent
}
