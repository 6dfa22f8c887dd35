/*
 * Lays out one survey question as pager pages and builds a fragment for each page. setQuestions
 * replaces the item list with one of three layouts, and getItem maps each item to a fragment by
 * its kind and, for questions, by question type. The other methods go through getFragment to reach
 * a page's fragment, where they read an answer, bind a question or set a message. setQuestions
 * must run before any page is requested, since items starts empty.
 */
package survey

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.survey.question.BaseQuestionFragment
import app.survey.question.BooleanAnswerFragment
import app.survey.question.DateQuestionFragment
import app.survey.question.EmojiScaleFragment
import app.survey.question.FinalCardFragment
import app.survey.question.MultipleChoiceFragment
import app.survey.question.NumberInputFragment
import app.survey.question.NumberRangeFragment
import app.survey.question.RatingQuestionFragment
import app.survey.question.ScaleNumberQuestionFragment
import app.survey.question.ShimmerQuestionFragment
import app.survey.question.SingleChoiceFragment
import app.survey.question.TextQuestionFragment
import app.survey.ui.PagerDirection
import app.widgets.SparseFragmentPagerAdapter
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import me.ondoc.data.models.MedicalSurveyQuestionType

class QuestionPagerAdapter(fm:FragmentManager):
    SparseFragmentPagerAdapter(fm) {

    /**
     * Zero until setQuestions runs, since items starts empty.
     */
    override val size get() = items.size

    // The answer is read from the page that was left, clamped to the pager bounds
    fun resolveAnswer(position: Int, direction: PagerDirection?):MedicalSurveyAnswer? {

        // BACK reads the page before and FORWARD the page after. Position 0 going BACK gives -1,
        // clamped to 0. With count 3, position 2 going FORWARD gives 3, clamped to 2. An empty
        // adapter gives 0. A null or any other direction reads the position itself.
        val effectivePosition = when(direction){
            PagerDirection.BACK -> {
                (position - 1).let { if(it < 0) 0 else it }
            }
            PagerDirection.FORWARD -> {
                (position + 1).let { if(it >= count) if(count > 0) count-1 else count else it }
            }
            else -> position
        }

        // Null unless the page's fragment is a BaseQuestionFragment, so shimmer and final pages
        // give no answer; a null answer makes submitAnswer skip the question.
        return (getFragment(effectivePosition) as? BaseQuestionFragment)?.createAnswer()
    }

    /**
     * Index of the first QuestionItem, or -1 when there is none, as in the single-page end layout.
     */
    fun findQuestionIndex():Int{
        items.forEachIndexed { index, item ->
            if(item is QuestionItem) return index
        }
        return -1
    }

    /**
     * Builds a new fragment for the page: question pages pick one by question type, StartItem
     * pages get a shimmer placeholder and the EndItem page a final card.
     */
    override fun getItem(index:Int):Fragment{
        val item = this.items[index]
        if(item is QuestionItem){
            // Throws if the answer model carries no question.
            val question = item.answer.question!!
            // Both number scales share one fragment, told the scale size by argument; unlisted
            // types fall back to a plain Fragment, which resolveAnswer cannot read, so such a
            // question yields a null answer.
            return when(question.type){
                MedicalSurveyQuestionType.TEXT -> TextQuestionFragment()
                MedicalSurveyQuestionType.SCALE_NUMBER_10 -> ScaleNumberQuestionFragment.newInstance(10)
                MedicalSurveyQuestionType.SCALE_NUMBER_5 -> ScaleNumberQuestionFragment.newInstance(5)
                MedicalSurveyQuestionType.SCALE_STAR_5 -> RatingQuestionFragment()
                MedicalSurveyQuestionType.ONE_OF_MANY -> SingleChoiceFragment()
                MedicalSurveyQuestionType.MULTIPLE_OF_MANY -> MultipleChoiceFragment()
                MedicalSurveyQuestionType.DATE -> DateQuestionFragment()
                MedicalSurveyQuestionType.NUMBER_RANGE -> NumberRangeFragment()
                MedicalSurveyQuestionType.NUMBER -> NumberInputFragment()
                MedicalSurveyQuestionType.LIKE -> BooleanAnswerFragment()
                MedicalSurveyQuestionType.SCALE_EMOJI_5 -> EmojiScaleFragment()
                else -> Fragment()
            }
        } else if(item is StartItem) {
            return ShimmerQuestionFragment()
        } else if(item is EndItem) {
            return FinalCardFragment()
        }
        // Reached only by an item of a kind not matched above.
        throw NoWhenBranchMatchedException()
    }

    /**
     * Has effect only when the page is a FinalCardFragment; otherwise the message is dropped.
     */
    fun setErrorMessage(currentPosition: Int, message: String) {
        val fragment = getFragment(currentPosition) as? FinalCardFragment
        fragment?.setMessage(message)
    }

    fun setQuestions(model:MedicalSurveyQuestionAnswer, position: QuestionPosition) {
        // FIRST puts the question at 0 with a placeholder after it, MIDDLE puts placeholders on
        // both sides so the question sits at 1, and LAST shows only the end card and never reads
        // the model.
        items = when(position){
            QuestionPosition.FIRST -> listOf(
                    QuestionItem(model),
                    StartItem
            )
            QuestionPosition.MIDDLE -> listOf(
                    StartItem,
                    QuestionItem(model),
                    StartItem
            )
            QuestionPosition.LAST -> listOf(
                    EndItem
            )
        }
        // Tells the pager that its pages changed, so it rebuilds them.
        notifyDataSetChanged()
    }

    /**
     * Written only by setQuestions; read by size, getItem and findQuestionIndex.
     */
    var items: List<AdapterItem> = emptyList()
        private set
    /**
     * Binds the question into the page's question fragment; at page 0 there is no earlier page, so
     * the back button is reset.
     */
    fun applyAnswer(currentPosition: Int, questionAnswer: MedicalSurveyQuestionAnswer) {
        getFragment(currentPosition).let { fragment ->
            (fragment as? BaseQuestionFragment)?.let {
                it.bindQuestion(questionAnswer)
                if(currentPosition == 0){
                    it.resetBackButton()
                }
            }
        }
    }
}
