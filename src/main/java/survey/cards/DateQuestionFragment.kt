/*
 * Shows a date question as one text field with a date keyboard and a date mask, and returns the
 * typed date through the presenter's date delegate. newInstance stores the question id in the
 * arguments, initPresenter builds the presenter, and onCreate passes the id on, so the presenter
 * must already exist when onCreate reads it. setTitle and setAnswerDate fill the card, and
 * getSurveyQuestion reads the field back into a model.
 */
package survey.cards

import android.os.Bundle
import android.text.InputType
import androidx.core.os.bundleOf
import app.bootstrap.DependencyAccess
import app.datetime.DateTimeHelper
import app.extensions.hideKeyboard
import app.strings.StringIds
import app.ui.ext.installDateMask as applyDateMask
import auth.presenter.LogoutAware
import me.ondoc.data.models.SurveyQuestionModel
import survey3.SurveyDateView

class DateQuestionFragment : OneFieldQuestionFragment(), SurveyDateView, LogoutAware {

    private lateinit var presenter: DateQuestionPresenter

    companion object {

        private const val EXTRA_SURVEY_QUESTION_ID = "extra::survey_question_id"

        fun newInstance(questionId: Long): DateQuestionFragment {
            return DateQuestionFragment().apply {
                arguments = bundleOf(
                    EXTRA_SURVEY_QUESTION_ID to questionId
                )
            }
        }
    }

    override fun initPresenter() {
        presenter = DateQuestionPresenter(
            DependencyAccess.patientUsecases(),
            DependencyAccess.subscriptionManager()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments, unlike the rating and text
        // cards, which fall back to -1; a missing key also gives -1.
        presenter.setSurveyQuestionId(requireArguments().getLong(EXTRA_SURVEY_QUESTION_ID, -1L))
    }

    override fun setupViews() {
        dataContainer.hint = getString(StringIds.enter_date_hint)

        // The date class with the date variation asks the soft keyboard for date entry before the
        // mask is installed.
        dataField.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        dataField.applyDateMask()
    }

    override fun setTitle(title: String) {
        questionNameLabel.text = title
    }

    override fun setAnswerDate(answeredDate: String?) {
        // The stored ISO date string is parsed and then shown in the dotted display form.
        dataField.setText(
            DateTimeHelper.formatDotDate(
                DateTimeHelper.parseIsoDate(answeredDate)
            )
        )
    }

    override fun getSurveyQuestion(): SurveyQuestionModel {
        // The keyboard is hidden first, then the raw field text goes to the delegate, which builds
        // the returned model.
        hideKeyboard()

        return presenter.dateQuestionPresenterDelegate.applyAnswerDate(
            date = dataField.text.toString()
        )
    }

    override fun getPresenter() = presenter
}
