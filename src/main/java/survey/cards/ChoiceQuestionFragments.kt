/*
 * The concrete choice cards, one per question type. Each card owns an anonymous
 * ChoiceCardPresenter subclass that holds one delegate presenter as a property. The card's
 * initPresenter passes the question id from its arguments, and ChoiceCardPresenter stores the id
 * and forwards it to each delegate that accepts it. getSurveyQuestion hands the adapter's current
 * selection to that delegate, and the delegate's return value is the card's SurveyQuestionModel.
 */
package survey.cards

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.mvp.DelegatingPresenter
import app.widgets.SelectionMode
import me.ondoc.data.models.SurveyQuestionIdDelegate
import me.ondoc.data.models.SurveyQuestionModel
import survey.cards.ChoiceQuestionFragment.Companion.withQuestionId
import survey3.ChoiceGridView
import survey3.ChoiceListView
import survey3.FixedChoicePresenter
import survey3.MultiChoicePresenter
import survey3.SingleChoicePresenter
import survey3.TextWithIndexAnswersPresenter
import survey3.TextWithIndexAnswersView
import survey3.VariantsChoicePresenter

/** Presenter of a choice card: hands the question id to its one answer delegate. */
abstract class ChoiceCardPresenter : DelegatingPresenter<Any>(), SurveyQuestionIdDelegate {
    /**
     * Holds -1 until the card calls setSurveyQuestionId. It is kept so that each bind can pass the
     * id on again.
     */
    private var questionId = -1L

    /** The card sets the id before it binds: the delegates, found at bind, get it then. */
    override fun setSurveyQuestionId(surveyQuestionId: Long) {
        questionId = surveyQuestionId
        delegates.filterIsInstance<SurveyQuestionIdDelegate>()
            .forEach { it.setSurveyQuestionId(surveyQuestionId) }
    }

    override fun bind(view: Any) {
        super.bind(view)
        // The forward runs after every bind, including the rebind QuestionCardFragment does when
        // the view is recreated, so delegates always get the stored id.
        setSurveyQuestionId(questionId)
    }
}

/** ONE_OF_MANY: one of the question's options. */
class OneOfManyQuestionFragment : ChoiceQuestionFragment() {
    /**
     * Declared private so Kotlin keeps the anonymous type and getSurveyQuestion can reach the
     * delegate property. A public or protected property would be typed as plain
     * ChoiceCardPresenter.
     */
    private val presenter = object : ChoiceCardPresenter() {
        val oneOfManyDelegate = SingleChoicePresenter<ChoiceListView>()
    }

    /**
     * QuestionCardFragment.onCreate calls this before bind, so the id is already stored when bind
     * forwards it.
     */
    override fun initPresenter() = presenter.setSurveyQuestionId(questionId)
    override fun getPresenter() = presenter
    override fun getSurveyQuestion(): SurveyQuestionModel = presenter.oneOfManyDelegate.applySelectedItem(selectedItems)

    companion object {
        fun newInstance(questionId: Long) = OneOfManyQuestionFragment().withQuestionId(questionId)
    }
}

/** MULTIPLE_OF_MANY: any number of the question's options. */
class MultipleChoiceQuestionFragment : ChoiceQuestionFragment() {
    /**
     * Overrides the base SINGLE mode, so the adapter built in onViewCreated is created in MULTIPLE
     * mode.
     */
    override val selectionMode = SelectionMode.MULTIPLE
    private val presenter = object : ChoiceCardPresenter() {
        val multipleChoiceDelegate = MultiChoicePresenter<ChoiceListView>()
    }

    override fun initPresenter() = presenter.setSurveyQuestionId(questionId)
    override fun getPresenter() = presenter
    override fun getSurveyQuestion(): SurveyQuestionModel = presenter.multipleChoiceDelegate.applySelectedItems(selectedItems)

    companion object {
        fun newInstance(questionId: Long) = MultipleChoiceQuestionFragment().withQuestionId(questionId)
    }
}

/** SCALE_NUMBER_5 and SCALE_NUMBER_10: a number from 1 to the scale size, in one row. */
class NumberScaleQuestionFragment : ChoiceQuestionFragment() {
    private val presenter = object : ChoiceCardPresenter() {
        val numberScaleDelegate = VariantsChoicePresenter<ChoiceGridView>()
    }

    /**
     * Falls back to 5 when the argument is absent, for example on a card made with withQuestionId
     * alone.
     */
    private val scaleSize: Int get() = arguments?.getInt(EXTRA_SCALE_SIZE, 5) ?: 5

    override fun initPresenter() {
        // The size is handed to the delegate before the id is forwarded and before bind runs from
        // onCreate.
        presenter.numberScaleDelegate.setSurveyVariantsSize(scaleSize)
        presenter.setSurveyQuestionId(questionId)
    }

    /**
     * One grid column per scale step keeps every option in one row. For example, scaleSize 10
     * gives ten columns.
     */
    override fun createLayoutManager() = GridLayoutManager(context, scaleSize)
    override fun getPresenter() = presenter
    override fun getSurveyQuestion(): SurveyQuestionModel = presenter.numberScaleDelegate.applySelectedItems(selectedItems)

    companion object {
        private const val EXTRA_SCALE_SIZE = "extra::scale_size"

        // withQuestionId replaces the whole bundle, so the scale size has to be put afterwards. If
        // it were put first, it would be lost and scaleSize would fall back to 5.
        fun newInstance(questionId: Long, scaleSize: Int) = NumberScaleQuestionFragment().withQuestionId(questionId).apply {
            requireArguments().putInt(EXTRA_SCALE_SIZE, scaleSize)
        }
    }
}

/** SCALE_EMOJI_5: one of five faces, in one row. */
class EmotionScaleQuestionFragment : ChoiceQuestionFragment() {
    private val presenter = object : ChoiceCardPresenter() {
        val emotionScaleDelegate = FixedChoicePresenter<ChoiceListView>()
    }

    override fun initPresenter() = presenter.setSurveyQuestionId(questionId)
    /**
     * The column count is fixed at 5 whatever number of options the presenter shows. A sixth
     * option would wrap onto a second row.
     */
    override fun createLayoutManager() = GridLayoutManager(context, 5)
    override fun getPresenter() = presenter
    override fun getSurveyQuestion(): SurveyQuestionModel = presenter.emotionScaleDelegate.applySelectedItems(selectedItems)

    companion object {
        fun newInstance(questionId: Long) = EmotionScaleQuestionFragment().withQuestionId(questionId)
    }
}

/** LIKE: yes or no. */
class SingleChoiceQuestionFragment : ChoiceQuestionFragment() {
    private val presenter = object : ChoiceCardPresenter() {
        val likeDelegate = TextWithIndexAnswersPresenter<TextWithIndexAnswersView>()
    }

    override fun initPresenter() = presenter.setSurveyQuestionId(questionId)
    /**
     * Two columns place the two options side by side.
     */
    override fun createLayoutManager() = GridLayoutManager(context, 2)
    override fun getPresenter() = presenter
    /**
     * Unlike the other cards, this one builds its answer with buildAnswer rather than an apply
     * method.
     */
    override fun getSurveyQuestion(): SurveyQuestionModel = presenter.likeDelegate.buildAnswer(selectedItems)

    companion object {
        fun newInstance(questionId: Long) = SingleChoiceQuestionFragment().withQuestionId(questionId)
    }
}
