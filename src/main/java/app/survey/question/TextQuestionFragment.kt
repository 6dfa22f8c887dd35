/*
 * Shows a multiline text field for a survey question, fills it from the saved string answer, and
 * turns the entered text into a text answer. The keyboard is hidden when an answer is built and
 * when the root view is tapped.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.extensions.hideKeyboard
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.fragmentView
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import me.ondoc.data.models.StringAnswer

class TextQuestionFragment : BaseQuestionFragment() {

    private val dataField by fragmentView<AppCompatEditText>(ResourceIds.fqtfm_et_data)
    private val root by fragmentView<View>(ResourceIds.root)

    override val layoutId get() = LayoutIds.fragment_question_text_field_multiline

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        // super.bindQuestion is not called here, so only the title and the text are set.
        questionNameLabel.text = questionAnswer.question.title
        dataField.setText(questionAnswer.answer?.stringValue)
    }

    override fun createAnswer(): MedicalSurveyAnswer? {
        hideKeyboard()
        // Whitespace-only input yields null; otherwise the untrimmed text is saved, so "  hi "
        // stays as typed.
        return dataField.text?.takeIf { it.trim().isNotEmpty() }?.let { text ->
            MedicalSurveyAnswer().also { answer ->
                answer.text = StringAnswer(dataField.text.toString())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.setOnClickListener { hideKeyboard() }
    }
}
