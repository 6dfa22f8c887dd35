/*
 * Component that hands out the survey questions Repository.
 */
package app.survey.api

import app.survey.data.Repository
import inline.Component

interface SurveyQuestionsComponent : Component {
    fun getRepository(): Repository
}
