/*
 * Session screen: lists question view models, shows the end message and answered-out-of-total
 * progress.
 */
package survey3

import app.mvp.LoadingView
import me.ondoc.patient.data.models.vm.SurveyQuestionViewModel

interface SurveySessionView: LoadingView {

    fun showQuestions(questions: List<SurveyQuestionViewModel>)

    fun showEndMessage(title: String?)

    fun showProgress(answered: Int, total: Int)

}
