/*
 * Collects one whole number from a numeric text field and refills the field from a stored
 * intValue.
 */
package app.survey.question

import android.text.InputType
import app.extensions.hideKeyboard
import app.resources.StringRes
import me.ondoc.data.models.IntegerAnswer
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer

class NumberInputFragment : OneFieldQuestionFragment() {

    override fun setupField() {
        vDataContainer.hint = getString(StringRes.enter_answer_hint)
        vDataField.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Hides the keyboard first. Empty text, or a number outside the Int range such as 99999999999,
     * gives null instead of an answer.
     */
    override fun createAnswer(): MedicalSurveyAnswer? {
        hideKeyboard()
        return vDataField.text
            ?.toString()
            ?.toIntOrNull()
            ?.let { MedicalSurveyAnswer().apply { number = IntegerAnswer(it) } }

    }

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        super.bindQuestion(questionAnswer)

        // When there is no stored intValue, the field is set with null text.
        vDataField.setText(questionAnswer.answer?.intValue?.toString())
    }

    companion object
}
