/*
 * Base for question pages whose answer options sit in a SelectableFlexboxLayout. Once the view
 * exists, a SelectableTextAnswerAdapter is created in the mode from getSelectionMode and handed to
 * the flexbox. The mode is single unless a subclass overrides it, and until the adapter is created
 * getAdapter and vAdapter return null.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import app.res.ViewIds
import app.resources2.LayoutIds
import app.viewfinder.fragmentView
import app.widgets.SelectionMode
import stdlib.kotlin.android.ui.widgets.SelectableFlexboxLayout
import ui.survey.SelectableTextAnswerAdapter

abstract class ManyVariantsQuestionFragment : BaseQuestionFragment() {
    /**
     * Gives the property's generated getter a JVM name distinct from getAnswersFlexbox() so the
     * two don't clash.
     */
    @get:JvmName("answersFlexboxView")
    private val answersFlexbox by fragmentView<SelectableFlexboxLayout>(ViewIds.question_answers)

    override val layoutResId: Int
        get() = LayoutIds.fragment_question_many_variants

    fun getAnswersFlexbox() = answersFlexbox

    open fun getSelectionMode(): SelectionMode = SelectionMode.SINGLE

    private var adapter: SelectableTextAnswerAdapter? = null

    fun getAdapter() = adapter

    /** The adapter under the name the answer cards read it by. */
    val vAdapter get() = adapter

    private fun setupAdapter() {
        // Uses the host activity as context, so requireActivity throws if the fragment is not
        // attached.
        adapter = SelectableTextAnswerAdapter(requireActivity(), getSelectionMode()).also {
            answersFlexbox.adapter = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapter()
    }
}
