package survey3

import me.ondoc.data.models.SurveyQuestionModel

/**
 * При изменении View, необходимо, чтобы он имплементировал интерфейс RangeView
 */
class RangePresenter<View : RangeView> : SurveyQuestionBasePresenter<View>(),
		 SurveyQuestionContract<View>
{
	override fun updateView()
	{
		val view = view ?: return
		val surveyQuestion = surveyQuestion ?: return
		
		surveyQuestion.title?.let {
			view.showTitle(it)
		}
		
		view.showAnswerRange(surveyQuestion.answerMin, surveyQuestion.answerMax)
	}
	
	/**
	 * Записывает ответ на вопрос.
	 *
	 * @param min - минимальный ответ
	 * @param max - максимальный ответ
	 *
	 * @return SurveyQuestionModel с заполненными answerMin и answerMax
	 */
	fun applyAnswerRange(min: Int?, max: Int?): SurveyQuestionModel
	{
		// Without a question, a new empty model is returned instead of null.
		val model = surveyQuestion ?: return SurveyQuestionModel()
		
		// Bounds are stored exactly as given, including null, or a min above the max.
		val unmanaged = realm.copyFromRealm(model)
		
		unmanaged.answerMin = min
		unmanaged.answerMax = max
		
		return unmanaged
	}
}
