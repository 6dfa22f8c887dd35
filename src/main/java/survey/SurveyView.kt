/*
 * Screen operations that the session presenter calls to show a question, an error, an inactive
 * session or the survey end.
 */
package survey

import app.mvp.CaptchaView
import seldeza.ApiException2
import me.ondoc.data.models.MedicalSurveyQuestionAnswer

interface SurveyView: CaptchaView{
    fun showQuestion(questionAnswer: MedicalSurveyQuestionAnswer, position: QuestionPosition)
    fun showSessionInactive(error: ApiException2)
    fun showError(error: ApiException2)
    fun showSurveyEnd(message: String)
}
