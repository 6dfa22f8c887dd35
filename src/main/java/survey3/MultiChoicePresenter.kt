/*
 * Presents a question whose options come from the model and lets several of them be selected,
 * storing their positions in answerIndexes. getOptionNames and createOption supply the options.
 * createSelectedItems rebuilds the selection from the saved indexes. applySelectedItems writes the
 * view's selection into a detached copy of the question.
 */
package survey3

import android.annotation.SuppressLint
import io.realm.RealmList
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class MultiChoicePresenter<View : SurveyQuestionAnswersView<TextWithIndexAnswerViewModel>> : SurveyQuestionAnswersPresenter<TextWithIndexAnswerViewModel, View>(),
		SurveyQuestionContract<View>
{
	
	@SuppressLint("UseSparseArrays")
	override fun createSelectedItems(
		options: List<String>,
		surveyQuestion: SurveyQuestionModel?
	): HashMap<Long?, TextWithIndexAnswerViewModel>
	{
		val answerMap = HashMap<Long?, TextWithIndexAnswerViewModel>()
		
		val index = surveyQuestion?.answerIndexes
		
		if (index != null)
		{
			for (optionIndex in index)
			{
				// Saved indexes outside the current options are skipped rather than throwing, so
				// with three options the index 4 is ignored.
				if (optionIndex !in options.indices) continue
				val answerItem = createOption(options[optionIndex], optionIndex)
				answerMap[answerItem.hashCode().toLong()] = answerItem
			}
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
	 * @return SurveyQuestionModel с заполненными answerIndexes
	 */
	fun applySelectedItems(selectedItems: List<TextWithIndexAnswerViewModel>?): SurveyQuestionModel
	{
		val model = surveyQuestion ?: return SurveyQuestionModel()
		
		// The unmanaged copy can be changed outside a write transaction without touching the
		// stored question.
		val unmanaged = realm.copyFromRealm(model)
		
		// Indexes keep the order of selection, and a null or empty list stores an empty list,
		// which clears all answers.
		val indexes = RealmList<Int>()
		
		selectedItems?.forEach {
			indexes += it.index
		}
		
		unmanaged.answerIndexes = indexes
		
		return unmanaged
	}
}
