/*
 * Shows a question's own options for multiple selection and restores stored answers that still
 * match an option by name. createAnswer sends the names of every selected item, or null when none
 * is selected.
 */
package app.survey.question

import me.ondoc.data.models.IndexesAnswer
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel
import app.widgets.SelectionMode

class MultipleChoiceFragment : ManyVariantsQuestionFragment() {

    private var answerType = SelectionMode.MULTIPLE

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        super.bindQuestion(questionAnswer)

        val items = questionAnswer.question?.options
            ?.mapIndexed { index, option -> createOption(option, index) }

        vAdapter?.setItems(items.orEmpty())

        // Stored values that are not among the options are dropped. Each kept value is rebuilt at
        // its first position in the option list, so the -1 fallback is not reached after the
        // filter.
        val hashMap = questionAnswer.answer
            ?.stringArrayValue
            ?.filter { questionAnswer.question?.options?.contains(it) ?: false }
            ?.map { option -> createOption(option, questionAnswer.question?.options?.indexOf(option) ?: -1) }
            ?.associateBy { it.hashCode().toLong() }

        vAdapter?.selectedMap = hashMap.orEmpty()
    }

    override fun createAnswer(): MedicalSurveyAnswer? {
        // Names are sent here, not the options' positions, even though the answer type is
        // IndexesAnswer.
        val selected = vAdapter?.selectedItems?.map { it.name }
        return if (!selected.isNullOrEmpty()) {
            MedicalSurveyAnswer().apply { multipleOfMany = IndexesAnswer(selected) }
        } else {
            null
        }
    }

    override fun getSelectionMode(): SelectionMode {
        return answerType
    }

    fun createOption(name: String, index: Int): TextWithIndexAnswerViewModel {
        return TextWithIndexAnswerViewModel(name, index, R.string.answer_plain)
    }
}
