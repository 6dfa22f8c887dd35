/*
 * Presenter for a two-choice question whose answer is stored as the nullable Boolean answerLike:
 * it always offers the same positive and negative options, marks the stored answer as selected,
 * and converts the view's selection back into a detached question copy.
 */
package survey3

import android.annotation.SuppressLint
import java.util.HashMap
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class TextWithIndexAnswersPresenter<View : TextWithIndexAnswersView>
    : SurveyQuestionBasePresenter<View>(), SurveyQuestionContract<View> {

    /**
     * Built once per presenter, positive option first.
     */
    val answerOptions: List<TextWithIndexAnswerViewModel> =
        arrayListOf(createAnswerOption(true), createAnswerOption(false))

    override fun updateView() {
        val surveyQuestion = getSurveyQuestion() ?: return
        val currentView = view ?: return

        surveyQuestion.title?.let { currentView.setTitle(it) }
        currentView.showOptions(answerOptions)
        currentView.showSelectedItems(createSelectedItems(surveyQuestion.answerLike))
    }

    fun createAnswerOption(answer: Boolean): TextWithIndexAnswerViewModel {
        // Fixed indexes tell the positive and the negative option apart
        return when (answer) {
            true -> TextWithIndexAnswerViewModel("77007", 77007, 77007)
            false -> TextWithIndexAnswerViewModel("77008", 77008, 77008)
        }
    }

    fun buildAnswer(selectedItems: List<TextWithIndexAnswerViewModel>?): SurveyQuestionModel {
        getSurveyQuestion() ?: return SurveyQuestionModel()

        val modelCopy = getRealm().copyFromRealm(getSurveyQuestion()!!)
        // True only when the first selected item has the positive option's index; any other index
        // gives false, and an empty or null selection gives null.
        modelCopy.answerLike = selectedItems?.firstOrNull()?.index?.let { it == 77007 }
        return modelCopy
    }

    @SuppressLint("UseSparseArrays")
    fun createSelectedItems(answerIndex: Boolean?): HashMap<Long?, TextWithIndexAnswerViewModel> {
        val selectedItems = HashMap<Long?, TextWithIndexAnswerViewModel>()
        if (answerIndex != null) {
            val answerModel = createAnswerOption(answerIndex)

            // Keyed by the option's hashCode; no answer yet leaves the map empty.
            selectedItems[answerModel.hashCode().toLong()] = answerModel
        }
        return selectedItems
    }

}
