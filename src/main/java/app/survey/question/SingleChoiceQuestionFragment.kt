/*
 * Base for question pages whose answer options are shown in a RecyclerView. After the base view
 * setup, setupRecycler installs the layout manager, a TextAnswerAdapter in the mode from
 * getSelectionMode, and the item decoration supplied by the subclass. The adapter is kept so
 * getAdapter and vAdapter can return it, and both return null until then.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.resources2.LayoutIds
import app.viewfinder.fragmentView
import app.widgets.SelectionMode
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import ui.survey.TextAnswerAdapter

abstract class SingleChoiceQuestionFragment : BaseQuestionFragment() {

    /**
     * Renames the generated getter so it does not clash with getAnswersRecycler().
     */
    @get:JvmName("answersRecyclerView")
    private val answersRecycler by fragmentView<RecyclerView>(ViewIds.question_answers)

    override val layoutResId: Int
        get() = LayoutIds.fragment_question_one_of_many

    fun getAnswersRecycler() = answersRecycler

    open fun getSelectionMode(): SelectionMode = SelectionMode.SINGLE

    private var adapter: TextAnswerAdapter? = null

    fun getAdapter() = adapter

    /** The adapter under the name the answer cards read it by. */
    val vAdapter get() = adapter

    abstract fun createItemDecoration() : RecyclerView.ItemDecoration

    /**
     * By default, items flow in rows and wrap to the next line. recycleChildrenOnDetach returns
     * child views to the pool when the RecyclerView detaches.
     */
    open fun createLayoutManager() : RecyclerView.LayoutManager? {
        return FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            recycleChildrenOnDetach = true
        }
    }

    /**
     * Each call appends another item decoration, so running it a second time on the same view
     * doubles the decoration.
     */
    fun setupRecycler() {
        answersRecycler.layoutManager = createLayoutManager()

        answersRecycler.adapter = TextAnswerAdapter(requireActivity(), getSelectionMode())
                .also { adapter = it }

        answersRecycler.addItemDecoration(createItemDecoration())
        // Keeps the list out of nested scrolling, so an enclosing scroll container handles the
        // scroll.
        answersRecycler.isNestedScrollingEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
    }
}
