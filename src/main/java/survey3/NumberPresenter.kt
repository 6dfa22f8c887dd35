package survey3

import me.ondoc.data.models.SurveyQuestionModel

/**
 * При изменении View, необходимо, чтобы он имплементировал интерфейс NumberView
 */
class NumberPresenter<View : NumberView> : SurveyQuestionBasePresenter<View>(),
		 SurveyQuestionContract<View>
{
	override fun updateView()
	{
		// Nothing is shown until both a view and a question exist. A null title only skips
		// showTitle.
		val view = view ?: return
		val surveyQuestion = surveyQuestion ?: return
		
		surveyQuestion.title?.let {
			view.showTitle(it)
		}
		
		view.showAnswerNumber(surveyQuestion.answerNumber)
	}
	
	/**
	 * Записывает ответ на вопрос.
	 *
	 * @param number - ответ
	 *
	 * @return SurveyQuestionModel с заполненным answerNumber
	 */
	fun applyAnswerNumber(number: Long?): SurveyQuestionModel
	{
		// Without a question, a new empty model is returned instead of null.
		val model = surveyQuestion ?: return SurveyQuestionModel()
		
		val unmanaged = realm.copyFromRealm(model)
		
		unmanaged.answerNumber = number
		
		return unmanaged
	}
}
