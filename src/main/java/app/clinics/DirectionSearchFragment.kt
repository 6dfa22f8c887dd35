/*
 * Search screen for choosing a medical direction, returned to the calling activity as an
 * "extra::direction" list. The presenter's search delegate is both the query listener and the
 * list's data source, and rows come from DirectionSearchAdapter with this fragment as its
 * selection callback. Picking a row or clearing the filter both set an OK result; only picking a
 * row also finishes the activity.
 */
package app.clinics

import android.content.Intent
import app.bootstrap.DependencyAccess as Dependencies
import zalmetec.DirectionSelectView
import app.extensions.*
import app.extensions.resultOk as okResultCode
import app.extensions.finishActivity as finish
import app.mvp.Loadable
import app.search.filter.SearchQueryPresenter
import app.search2.SelectableSearchFragment
import app.strings.StringRes
import app.widgets.SelectionMode
import auth.presenter.LogoutAware
import me.ondoc.data.models.DirectionModel
import me.ondoc.data.models.getEmptySpecialization

class DirectionSearchFragment : SelectableSearchFragment<DirectionModel, Pair<Long, String>, DirectionSearchAdapter>(),
        DirectionSelectView, LogoutAware, DirectionSelectionCallbacks {

    override val dataSource: Loadable<DirectionModel, *>
        get() = searchListener

    private val hintResId = StringRes.search_specialization

    /**
     * Read from the fragment arguments; false when the caller did not pass it.
     */
    private val canClearFilter: Boolean by booleanArgument("extra::can_clear_filter", false)

    override fun createPresenter() {
        presenter = DirectionSearchPresenter(Dependencies.getSettingsStore(), Dependencies.getSessionStore())
    }

    override val searchListener: SearchQueryPresenter<DirectionModel, *>
        get() = presenter.medicalDirectionSearchDelegate

    override val queryHintResId: Int
        get() = hintResId

    /**
     * Clearing returns a one-element list holding the empty specialization, so the caller gets a
     * value rather than no extra; the screen stays open.
     */
    override fun clearSelection() {
        setResultCode(okResultCode(), Intent().apply {
            putExtra("extra::direction", arrayListOf(getEmptySpecialization()))
        })
    }

    /**
     * Multiple selection is allowed exactly when the caller allowed clearing the filter.
     */
    override fun canSelectMultiple(): Boolean = canClearFilter

    override fun createAdapter(selectionMode: SelectionMode) =
            DirectionSearchAdapter(requireContext(), selectionMode, this)

    override fun onSelected(model: Pair<Long, String>) {
        setResultCode(okResultCode(), Intent().apply {
            putExtra("extra::direction", arrayListOf(model))
        })
        finish()
    }

    /**
     * Set in createPresenter; searchListener and dataSource throw if read before that.
     */
    override lateinit var presenter: DirectionSearchPresenter
}
