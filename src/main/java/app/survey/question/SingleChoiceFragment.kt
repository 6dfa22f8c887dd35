/*
 * Shows a question's options for single selection, restores a stored stringValue by matching it to
 * an option name, and sends the chosen option's name as a string answer.
 */
package app.survey.question

import app.widgets.SelectionMode
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import me.ondoc.data.models.StringAnswer
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class SingleChoiceFragment : ManyVariantsQuestionFragment() {

    private var answerType = SelectionMode.SINGLE

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        super.bindQuestion(questionAnswer)

        val items = questionAnswer.question?.options?.mapIndexed { index, option ->
            createOption(
                option,
                index
            )
        }
        vAdapter?.setItems(items.orEmpty())

        // Selects the first option whose name equals the stored stringValue. With no match, or no
        // stored answer, the selection map is set to an empty map.
        val hashMap = items?.firstOrNull { it.name == questionAnswer.answer?.stringValue }
            ?.let { mapOf(it.hashCode().toLong() to it) }
            ?: emptyMap()
        vAdapter?.selectedMap = hashMap
    }

    /**
     * Only the first selected item is used; with nothing selected the answer is null.
     */
    override fun createAnswer(): MedicalSurveyAnswer? {
        return vAdapter
            ?.selectedItems
            ?.firstOrNull()
            ?.name
            ?.let {
                MedicalSurveyAnswer().apply { oneOfMany = StringAnswer(it) }
            }
    }

    override fun getSelectionMode(): SelectionMode {
        return answerType
    }

    fun createOption(name: String, index: Int): TextWithIndexAnswerViewModel {
        return TextWithIndexAnswerViewModel(name, index, R.string.answer_plain)
    }
}
