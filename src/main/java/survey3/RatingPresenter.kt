package survey3

import me.ondoc.data.models.SurveyQuestionModel

/**
 * При изменении View, необходимо, чтобы он имплементировал интерфейс RatingView
 */
class RatingPresenter<View : RatingView> : SurveyQuestionBasePresenter<View>(),
								 SurveyQuestionContract<View>
{
	override fun updateView()
	{
		val view = view ?: return
		val surveyQuestion = surveyQuestion ?: return
		surveyQuestion.title?.let {
			view.showTitle(it)
		}
		
		// The rating is read from answerIndex, the same field the choice presenters use.
		view.showRating(surveyQuestion.answerIndex)
	}
	
	/**
	 * Записывает ответ на вопрос.
	 *
	 * @param answer - ответ
	 *
	 * @return SurveyQuestionModel с заполненным поле answerIndex
	 */
	fun applyAnswerIndex(answer: Int?): SurveyQuestionModel
	{
		// Without a question, a new empty model is returned. Otherwise a detached copy gets the
		// answer, and null clears it.
		val model = surveyQuestion ?: return SurveyQuestionModel()
		
		val unmanaged = realm.copyFromRealm(model)
		
		unmanaged.answerIndex = answer
		
		return unmanaged
	}
}
