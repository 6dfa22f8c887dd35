/*
 * Pager adapter that turns each survey question into a card fragment and reloads pages whenever
 * the question list is replaced. getQuestionAt reads the question back from the fragment at a
 * page, optionally one step away, and notifyAnswersChanged tells any final card to resubmit.
 */
package app.survey.ui

import androidx.fragment.app.FragmentManager
import app.core2.Destroyable2
import app.widgets.SparseFragmentPagerAdapter
import me.ondoc.data.models.SurveyQuestionModel
import survey.cards.FinalCardSurveyFragment
import survey.cards.QuestionCardFragment
import survey.cards.createFragment

class SurveyPagerAdapter(fragmentManager: FragmentManager) : SparseFragmentPagerAdapter(fragmentManager), Destroyable2 {

    var questions = listOf<SurveyQuestionModel>()
        set(value) {
            field = value
            // Replacing the list must notify the pager, otherwise it keeps showing the old page
            // count.
            notifyDataSetChanged()
        }

    override val size: Int get() = questions.size

    override fun getItem(position: Int) = createFragment(questions[position])

    override fun destroy() {
    }

    fun getQuestionAt(currentPagerPosition: Int, direction: PagerDirection? = null): SurveyQuestionModel {
        var pagerPosition = currentPagerPosition
        // Step one page in the given direction, kept within the page bounds
        when (direction) {
            PagerDirection.BACK -> {
                pagerPosition--
                if (pagerPosition < 0) pagerPosition = 0
            }
            PagerDirection.FORWARD -> {
                pagerPosition++
                if (pagerPosition >= size) pagerPosition = if (size > 0) size - 1 else size
            }
            else -> {
            }
        }
        // A page that is not a question card, or has no fragment, yields an empty
        // SurveyQuestionModel.
        return when (val f = getFragment(pagerPosition)) {
            is QuestionCardFragment -> f.getSurveyQuestion()
            else -> SurveyQuestionModel()
        }
    }

    fun notifyAnswersChanged() {
        fragmentsIterable().forEach {
            if (it is FinalCardSurveyFragment) {
                it.submitFinalCard()
            }
        }
    }
}
