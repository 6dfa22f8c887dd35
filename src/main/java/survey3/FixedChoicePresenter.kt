/*
 * Presents a question with five fixed answer options and writes the chosen one back into a
 * detached copy of the question. The option list is built once when the presenter is constructed.
 * updateView pushes the title, that list and a map holding the stored answer to the view.
 * applySelectedItems turns the view's selection into a new model. Both the display and the saved
 * answer go through answerIndex, so the value applySelectedItems stores is the one buildAnswerMap
 * later rebuilds.
 */
package survey3

import android.annotation.SuppressLint
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

/**
 * При изменении View, необходимо, чтобы он имплементировал интерфейс ChoiceListView
 */
class FixedChoicePresenter<View : ChoiceListView> : SurveyQuestionBasePresenter<View>(),
		 SurveyQuestionContract<View>
{
	/**
	 * Indexes 1 to 5, one for each branch of createOption, in display order.
	 */
	private val options = listOf(
		createOption(1),
		createOption(2),
		createOption(3),
		createOption(4),
		createOption(5)
	)
	
	override fun updateView()
	{
		val view = view ?: return
		val surveyQuestion = surveyQuestion ?: return
		
		surveyQuestion.title?.let {
			view.setTitle(it)
		}
		
		view.showOptions(options)
		// With a null answerIndex the map is empty and nothing shows as selected.
		view.showSelectedItems(buildAnswerMap(surveyQuestion.answerIndex))
	}
	
	// Любое значение вне 1..4 даёт пятый вариант
	fun createOption(answerIndex: Int): TextWithIndexAnswerViewModel
	{
		return when (answerIndex)
		{
			1    -> TextWithIndexAnswerViewModel("77002", 1, 77002)
			2    -> TextWithIndexAnswerViewModel("77003", 2, 77003)
			3    -> TextWithIndexAnswerViewModel("77004", 3, 77004)
			4    -> TextWithIndexAnswerViewModel("77005", 4, 77005)
			else -> TextWithIndexAnswerViewModel("77006", 5, 77006)
		}
	}
	
	/**
	 * Записывает данные выбранного ответ на вопрос.
	 *
	 * @param selectedItems - выбранный ответ
	 *
	 * @return SurveyQuestionModel с заполненным поле answerIndex
	 */
	fun applySelectedItems(selectedItems: List<TextWithIndexAnswerViewModel>?): SurveyQuestionModel
	{
		val model = surveyQuestion ?: return SurveyQuestionModel()
		
		// copyFromRealm returns an unmanaged copy, so the answer can be set without a write
		// transaction and the stored question is left unchanged.
		val realmCopy = realm.copyFromRealm(model)
		
		// Only the first item counts, and a null or empty list clears the answer.
		realmCopy.answerIndex = selectedItems?.firstOrNull()?.index
		
		return realmCopy
	}
	
	@SuppressLint("UseSparseArrays")
	fun buildAnswerMap(answerIndex: Int?): HashMap<Long?, TextWithIndexAnswerViewModel>
	{
		val answerMap = HashMap<Long?, TextWithIndexAnswerViewModel>()
		
		answerIndex?.let {
			val option = createOption(it)
			answerMap[option.hashCode().toLong()] = option
		}
		
		return answerMap
	}
}
