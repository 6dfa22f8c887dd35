/*
 * Presents a question whose options come from the model and keeps one selected position in
 * answerIndex. createSelectedItems rebuilds that single selection for the view. applySelectedItem
 * writes the first selected item into a detached copy of the question.
 */
package survey3

import android.annotation.SuppressLint
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class SingleChoicePresenter<View : SurveyQuestionAnswersView<TextWithIndexAnswerViewModel>> : SurveyQuestionAnswersPresenter<TextWithIndexAnswerViewModel, View>(),
		 SurveyQuestionContract<View>
{
	@SuppressLint("UseSparseArrays")
	override fun createSelectedItems(
		options: List<String>,
		surveyQuestion: SurveyQuestionModel?
	): HashMap<Long?, TextWithIndexAnswerViewModel>
	{
		val answerMap = HashMap<Long?, TextWithIndexAnswerViewModel>()
		
		val index = surveyQuestion?.answerIndex
		
		// An index at or past the end shows no selection instead of failing, so with three options
		// the index 3 is dropped.
		if (index != null && index < options.size)
		{
			val answerItem = createOption(options[index], index)
			answerMap[answerItem.hashCode().toLong()] = answerItem
		}
		
		return answerMap
	}
	
	override fun getOptionNames(): List<String>
	{
		return surveyQuestion?.options ?: emptyList()
	}
	
	override fun createOption(name: String, index: Int): TextWithIndexAnswerViewModel
	{
		return TextWithIndexAnswerViewModel(name, index, 77000)
	}
	
	/**
	 * Записывает данные выбранных ответов на вопрос.
	 *
	 * @param selectedItems - выбранные ответы
	 *
	 * @return SurveyQuestionModel с заполненным поле answerIndex
	 */
	fun applySelectedItem(selectedItems: List<TextWithIndexAnswerViewModel>?): SurveyQuestionModel
	{
		val model = surveyQuestion ?: return SurveyQuestionModel()
		
		// The unmanaged copy is edited instead of the stored question.
		val realmCopy = realm.copyFromRealm(model)
		
		// Items after the first are ignored, and a null or empty list clears the answer.
		realmCopy.answerIndex = selectedItems?.firstOrNull()?.index
		
		return realmCopy
	}
}
