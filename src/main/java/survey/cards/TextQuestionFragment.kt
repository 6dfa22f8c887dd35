/*
 * Shows a free-text question in a multiline field and returns the typed text through the
 * presenter's text delegate. newInstance stores the question id in the arguments, initPresenter
 * builds the presenter, and onCreate hands it the id. showTitle and showAnswerText fill the card,
 * and getSurveyQuestion reads it back.
 */
package survey.cards

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import app.bootstrap.DependencyAccess
import app.extensions.hideKeyboard
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import me.ondoc.data.models.SurveyQuestionModel
import survey3.TextView2

class TextQuestionFragment : QuestionCardFragment(), TextView2, LogoutAware {

    override val layoutResId = LayoutIds.fragment_question_text_field_multiline
    private val dataField by fragmentView<AppCompatEditText>(ResourceIds.fqtfm_et_data)
    private val root by fragmentView<View>(ResourceIds.root)

    private lateinit var presenter: TextQuestionPresenter

    companion object {

        private const val EXTRA_SURVEY_QUESTION_ID = "extra::survey_question_id"

        fun newInstance(questionId: Long): TextQuestionFragment {
            return TextQuestionFragment().apply {
                arguments = bundleOf(
                    EXTRA_SURVEY_QUESTION_ID to questionId
                )
            }
        }
    }

    override fun initPresenter() {
        presenter = TextQuestionPresenter(
            DependencyAccess.patientUsecases(),
            DependencyAccess.subscriptionManager()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to -1. presenter must already be set by initPresenter here,
        // or the lateinit read throws.
        presenter.setSurveyQuestionId(arguments?.getLong(EXTRA_SURVEY_QUESTION_ID, -1L) ?: -1L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the root view closes the soft keyboard.
        root.setOnClickListener { v ->
            hideKeyboard()
        }
    }

    override fun showTitle(title: String) {
        questionNameLabel.text = title
    }

    override fun showAnswerText(answeredText: String?) {
        dataField.setText(answeredText)
    }

    override fun getSurveyQuestion(): SurveyQuestionModel {
        hideKeyboard()

        // The keyboard is hidden before the text is read; a null Editable passes null to the
        // delegate rather than an empty string.
        return presenter.textQuestionDelegate.applyAnswerText(dataField.text?.toString())
    }

    override fun getPresenter() = presenter
}
