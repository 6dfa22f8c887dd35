/*
 * Feeds a date question's title and answer date to the view, and builds a detached copy of the
 * question holding a newly picked, reformatted date.
 */
package survey3

import app.datetime.DateTimeHelper
import me.ondoc.data.models.SurveyQuestionModel

class SurveyDatePresenter<View: SurveyDateView> : SurveyQuestionBasePresenter<View>(), SurveyQuestionContract<View> {

    override fun updateView() {
        val surveyQuestion = getSurveyQuestion() ?: return
        val currentView = view ?: return

        surveyQuestion.title?.let { currentView.setTitle(it) }
        currentView.setAnswerDate(surveyQuestion.answerDate)
    }

    fun applyAnswerDate(date: String?): SurveyQuestionModel {
        getSurveyQuestion() ?: return SurveyQuestionModel()

        // The copy is detached from Realm, so setting the date leaves the stored question
        // untouched.
        val modelCopy = getRealm().copyFromRealm(getSurveyQuestion()!!)
        modelCopy.answerDate = DateTimeHelper.run { formatDate(parseDotDate(date)) }

        return modelCopy
    }

}
