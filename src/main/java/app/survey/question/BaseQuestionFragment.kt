/*
 * Base for survey question pages. It finds the question label, card and next/back buttons, tints
 * both buttons with the accent colour, and routes their taps to the parent fragment's
 * SurveyNavigator as nextPage and previousPage. The parent is captured in onAttach, so it is set
 * before any view callback can fire. Subclasses supply the layout, turn their input into an answer
 * in createAnswer, and may extend bindQuestion, which shows the question title.
 */
package app.survey.question

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.extensions.getColor
import app.extensions.hideKeyboard
import app.res.ViewIds
import app.resources2.ResourceIds
import app.theme.AttrIds
import app.ui.ToolbarFragment
import app.ui.ext.setInvisible
import app.viewfinder.fragmentView
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import survey.SurveyNavigator as SurveyTransitionListener

abstract class BaseQuestionFragment : ToolbarFragment() {
    val questionNameLabel by fragmentView<TextView>(ResourceIds.question_name_label)
    private val cardView by fragmentView<CardView>(ViewIds.question_card)
    private val nextButton by fragmentView<ImageButton>(ViewIds.question_btn_next)
    private val backButton by fragmentView<ImageButton>(ViewIds.question_btn_back)

    private var listener: SurveyTransitionListener? = null

    /**
     * Hides the back button and removes its click listener, so taps on it do nothing.
     */
    fun resetBackButton() {
        backButton.setInvisible()
        backButton.setOnClickListener(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The fragment must be a child of a fragment that implements SurveyNavigator. A null
        // parent or any other parent type makes this cast throw.
        listener = parentFragment as SurveyTransitionListener
    }

    private fun onNextClicked(view: View) {
        listener?.nextPage()
    }

    private fun onBackClicked(view: View) {
        listener?.previousPage()
    }

    /**
     * A tap on the card only hides the keyboard.
     */
    private fun onCloseClicked(view: View) {
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextButton.setColorFilter(getColor(AttrIds.accent))
        nextButton.setOnClickListener { onNextClicked(it) }
        backButton.setColorFilter(getColor(AttrIds.accent))
        backButton.setOnClickListener { onBackClicked(it) }
        cardView.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Builds the answer from the page's input. Null means the page has no answer, as
     * DateQuestionFragment returns for an empty field.
     */
    abstract fun createAnswer(): MedicalSurveyAnswer?

    open fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        // The question must be non-null, or the `!!` throws.
        questionNameLabel.text = questionAnswer.question!!.title
    }
}
