/*
 * Presents a grid of numbered answers from 1 to variantsSize and keeps the chosen number in
 * answerIndex. updateView builds the variants again on each call, so a size set through
 * SurveyVariantsSizeDelegate takes effect on the next refresh. The saved answer is shown by
 * recreating its variant from the stored number. applySelectedItems writes the first selected item
 * back into a detached copy of the question.
 */
package survey3

import android.annotation.SuppressLint
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.data.models.SurveyVariantsSizeDelegate
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

/**
 * При изменении View, необходимо, чтобы он имплементировал интерфейс ChoiceGridView
 */
class VariantsChoicePresenter<View : ChoiceGridView> : SurveyQuestionBasePresenter<View>(),
		 SurveyQuestionContract<View>, SurveyVariantsSizeDelegate
{
	
	// Read on every call to createVariants and stays 10 until it is set.
	private var variantsSize: Int = VARIANTS_SIZE_DEFAULT
	
	override fun setSurveyVariantsSize(size: Int)
	{
		variantsSize = size
	}
	
	private fun createVariant(answerIndex: Int): TextWithIndexAnswerViewModel
	{
		// The label is the number itself, so index 3 shows as "3".
		return TextWithIndexAnswerViewModel("$answerIndex", answerIndex, 77001)
	}
	
	@SuppressLint("UseSparseArrays")
	private fun buildAnswerMap(answerIndex: Int?): HashMap<Long?, TextWithIndexAnswerViewModel>
	{
		val answerMap = HashMap<Long?, TextWithIndexAnswerViewModel>()
		answerIndex?.let {
			val option = createVariant(it)
			answerMap[option.hashCode().toLong()] = option
		}
		return answerMap
	}
	
	private fun createVariants(): List<TextWithIndexAnswerViewModel>
	{
		val choices = mutableListOf<TextWithIndexAnswerViewModel>()
		// A size of 0 or below gives an empty range and no variants.
		for (i in 1..variantsSize)
		{
			choices.add(createVariant(i))
		}
		return choices
	}
	
	override fun updateView()
	{
		val view = view ?: return
		val surveyQuestion = surveyQuestion ?: return
		
		surveyQuestion.title?.let {
			view.setTitle(it)
		}
		
		view.showOptions(createVariants())
		view.showSelectedItems(buildAnswerMap(surveyQuestion.answerIndex))
	}
	
	/**
	 * Записывает данные выбранного ответа на вопрос.
	 *
	 * @param selectedItems - выбранный ответ
	 *
	 * @return SurveyQuestionModel с заполненным поле answerIndex
	 */
	fun applySelectedItems(selectedItems: List<TextWithIndexAnswerViewModel>?): SurveyQuestionModel
	{
		val model = surveyQuestion ?: return SurveyQuestionModel()
		
		val realmCopy = realm.copyFromRealm(model)
		
		// Only the first item is stored, and a null or empty list clears the answer.
		realmCopy.answerIndex = selectedItems?.firstOrNull()?.index
		
		return realmCopy
	}
	
	companion object
	{
		private const val VARIANTS_SIZE_DEFAULT = 10
	}
}
