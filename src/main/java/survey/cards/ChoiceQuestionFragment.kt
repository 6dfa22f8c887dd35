/*
 * Builds the shared choice card: a RecyclerView fed by a TextAnswerAdapter whose selection mode
 * and layout manager subclasses may override. The question id travels in the fragment arguments,
 * written by withQuestionId and read back through questionId. The presenter pushes the title, the
 * options and the saved selection through the view methods below. Subclasses turn selectedItems
 * into their answer.
 */
package survey.cards

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.resources2.LayoutIds
import app.viewfinder.fragmentView
import app.widgets.SelectionMode
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel
import survey3.ChoiceGridView
import survey3.ChoiceListView
import survey3.TextWithIndexAnswersView
import ui.survey.TextAnswerAdapter

/**
 * Base of the cards whose answer is picked from a list of options: the presenter fills the list
 * and the saved choice, and the card hands back the options selected now.
 */
abstract class ChoiceQuestionFragment : QuestionCardFragment(), ChoiceListView, ChoiceGridView, TextWithIndexAnswersView {

    override val layoutResId = LayoutIds.fragment_question_one_of_many

    private val answersRecycler by fragmentView<RecyclerView>(ViewIds.question_answers)

    /**
     * Read only when onViewCreated builds the adapter, so the mode is fixed for the life of that
     * view.
     */
    open val selectionMode = SelectionMode.SINGLE

    private var adapter: TextAnswerAdapter? = null

    /**
     * Gives -1 when there are no arguments or no id in them, for example on a fragment created
     * without withQuestionId.
     */
    val questionId: Long get() = arguments?.getLong(EXTRA_SURVEY_QUESTION_ID, -1L) ?: -1L

    /**
     * Empty until onViewCreated has created the adapter. After that it holds the values of the
     * adapter's selected map, in that map's iteration order.
     */
    val selectedItems: List<TextWithIndexAnswerViewModel>
        get() = adapter?.getSelectedMap()?.values?.toList().orEmpty()

    /**
     * Called on each view creation. Grid cards override it to lay the options out in fixed
     * columns.
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is ready before super.onViewCreated lets the presenter show the options.
        answersRecycler.layoutManager = createLayoutManager()
        answersRecycler.adapter = TextAnswerAdapter(requireActivity(), selectionMode).also { adapter = it }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setTitle(title: String) {
        questionNameLabel.text = title
    }

    override fun showOptions(options: List<TextWithIndexAnswerViewModel>) {
        adapter?.replaceItems(options)
    }

    override fun showSelectedItems(selectedItems: HashMap<Long?, TextWithIndexAnswerViewModel>) {
        val keyed = HashMap<Long, TextWithIndexAnswerViewModel>()
        // Entries with a null id are dropped so the adapter gets non-null keys. For example,
        // {null→A, 3→B} restores only B.
        selectedItems.forEach { (id, item) -> if (id != null) keyed[id] = item }
        adapter?.restoreSelection(keyed)
    }

    companion object {
        const val EXTRA_SURVEY_QUESTION_ID = "extra::survey_question_id"

        /**
         * Replaces any existing arguments with a bundle holding only the id, so any other
         * arguments must be added after this call.
         */
        fun <F : Fragment> F.withQuestionId(questionId: Long): F = apply {
            arguments = bundleOf(EXTRA_SURVEY_QUESTION_ID to questionId)
        }
    }
}
