package survey2

import app.mvp.LoadingView
import me.ondoc.data.models.SurveyQuestionModel

/** Анкета. */
interface SurveySessionView : LoadingView {

  /** Показать список вопросов.  */
  fun showQuestions(questions: List<SurveyQuestionModel>, isNotEmpty: Boolean)
}
