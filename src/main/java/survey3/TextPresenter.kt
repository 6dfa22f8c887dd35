package survey3

import me.ondoc.data.models.SurveyQuestionModel

/**
 * При изменении View, необходимо, чтобы он имплементировал интерфейс TextView2
 */
class TextPresenter<View : TextView2> : SurveyQuestionBasePresenter<View>(),
		 SurveyQuestionContract<View>
{
	override fun updateView()
	{
		// Nothing is shown until both a view and a question exist.
		val view = view ?: return
		val surveyQuestion = surveyQuestion ?: return
		
		surveyQuestion.title?.let {
			view.showTitle(it)
		}
		
		view.showAnswerText(surveyQuestion.answerText)
	}
	
	/**
	 * Записывает ответ на вопрос.
	 *
	 * @param answer - ответ
	 *
	 * @return SurveyQuestionModel с заполненным поле answerText
	 */
	fun applyAnswerText(answer: String?): SurveyQuestionModel
	{
		// Without a question, a new empty model is returned. Otherwise a detached copy gets
		// answerText, including null.
		val model = surveyQuestion ?: return SurveyQuestionModel()
		
		val unmanaged = realm.copyFromRealm(model)
		
		unmanaged.answerText = answer
		
		return unmanaged
	}
}
