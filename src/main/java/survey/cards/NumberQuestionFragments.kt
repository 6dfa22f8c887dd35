/*
 * The two typed-number cards: a single number in the one-field card, and a lowest/highest pair on
 * a layout of its own. Each card reuses ChoiceCardPresenter only for forwarding the question id,
 * with a number or range delegate. The presenter fills the fields through showAnswerNumber or
 * showAnswerRange. getSurveyQuestion closes the keyboard and parses the fields back into the
 * question model.
 */
package survey.cards

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.extensions.hideKeyboard
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.fragmentView
import me.ondoc.data.models.SurveyQuestionModel
import survey.cards.ChoiceQuestionFragment.Companion.EXTRA_SURVEY_QUESTION_ID
import survey.cards.ChoiceQuestionFragment.Companion.withQuestionId
import survey3.NumberPresenter
import survey3.NumberView
import survey3.RangePresenter
import survey3.RangeView

/** NUMBER: one whole number typed in. */
class NumberQuestionFragment : OneFieldQuestionFragment(), NumberView {
    private val presenter = object : ChoiceCardPresenter() {
        val numberDelegate = NumberPresenter<NumberView>()
    }

    /**
     * Reads the id straight from the arguments, because this card does not extend
     * ChoiceQuestionFragment. Gives -1 when the id is absent.
     */
    override fun initPresenter() = presenter.setSurveyQuestionId(arguments?.getLong(EXTRA_SURVEY_QUESTION_ID, -1L) ?: -1L)
    override fun getPresenter() = presenter

    override fun setupViews() {
        // A number class without sign or decimal flags accepts digits only, which suits the Long
        // parsing in getSurveyQuestion.
        dataField.inputType = InputType.TYPE_CLASS_NUMBER
    }

    override fun showTitle(title: String) {
        questionNameLabel.text = title
    }

    override fun showAnswerNumber(answeredNumber: Long?) {
        // A null answer sets null text, which leaves the field empty.
        dataField.setText(answeredNumber?.toString())
    }

    override fun getSurveyQuestion(): SurveyQuestionModel {
        hideKeyboard()
        // Text that does not parse as a Long, such as empty text or a value beyond Long's range,
        // reaches the delegate as null.
        return presenter.numberDelegate.applyAnswerNumber(dataField.text?.toString()?.toLongOrNull())
    }

    companion object {
        fun newInstance(questionId: Long) = NumberQuestionFragment().withQuestionId(questionId)
    }
}

/** NUMBER_RANGE: a lowest and a highest whole number. */
class NumberRangeQuestionFragment : QuestionCardFragment(), RangeView {
    override val layoutResId = LayoutIds.fragment_question_range

    private val minField by fragmentView<AppCompatEditText>(ResourceIds.fqr_et_min)
    private val maxField by fragmentView<AppCompatEditText>(ResourceIds.fqr_et_max)
    private val root by fragmentView<View>(ResourceIds.root)

    private val presenter = object : ChoiceCardPresenter() {
        val numberRangeDelegate = RangePresenter<RangeView>()
    }

    override fun initPresenter() = presenter.setSurveyQuestionId(arguments?.getLong(EXTRA_SURVEY_QUESTION_ID, -1L) ?: -1L)
    override fun getPresenter() = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping anywhere on the layout background dismisses the keyboard.
        root.setOnClickListener { hideKeyboard() }
    }

    override fun showTitle(title: String) {
        questionNameLabel.text = title
    }

    override fun showAnswerRange(answerMin: Int?, answerMax: Int?) {
        minField.setText(answerMin?.toString())
        maxField.setText(answerMax?.toString())
    }

    override fun getSurveyQuestion(): SurveyQuestionModel {
        hideKeyboard()
        // Each field is parsed on its own, and an empty or unparsable field gives null. For
        // example, min "3" with an empty max passes (3, null).
        return presenter.numberRangeDelegate.applyAnswerRange(
            minField.text?.toString()?.toIntOrNull(),
            maxField.text?.toString()?.toIntOrNull()
        )
    }

    companion object {
        fun newInstance(questionId: Long) = NumberRangeQuestionFragment().withQuestionId(questionId)
    }
}
