/*
 * Shows a searchable list of medical directions and returns the chosen one to the calling activity
 * as the "extra::direction" result. createPresenter builds a DirectionSearchPresenter, and that
 * presenter's direction search delegate serves as both the search listener and the data source. A
 * row tap reaches onSelected through the adapter callbacks, which sets an OK result with the
 * triple and finishes the activity. Clearing stores emptySpecialization under the same key, with
 * the same OK code.
 */
package app.selection

import android.content.Intent
import app.bootstrap.DependencyAccess
import app.extensions.booleanArgument
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.mvp.Loadable
import app.search.filter.MedicalDirectionView
import app.search.filter.SearchQueryPresenter
import app.search2.SelectableSearchFragment
import app.widgets.SelectionMode
import auth.presenter.LogoutAware
import me.ondoc.data.models.emptySpecialization
import me.ondoc.data.wrappers.DirectionModelWrapper
import strings.StringRes

class DirectionSearchFragment : SelectableSearchFragment<DirectionModelWrapper, Triple<Long, String, List<String>>, DirectionSearchAdapter>(),
        MedicalDirectionView,
        LogoutAware,
        DirectionSelectionCallbacks {

    /**
     * The hint reuses the specialization search string.
     */
    override val queryHintResId: Int = StringRes.search_specialization

    /**
     * Reads through searchListener, so it works only after createPresenter has assigned presenter.
     */
    override val dataSource: Loadable<DirectionModelWrapper, *>
        get() = searchListener

    /**
     * Read from the fragment arguments and true when the key is absent.
     */
    private val canClearFilter: Boolean by booleanArgument("extra::can_clear_filter", default = true)

    /**
     * Accessing searchListener or dataSource before createPresenter runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: DirectionSearchPresenter

    override fun createPresenter() {
        presenter = DirectionSearchPresenter(
                usecases = DependencyAccess.getSettingsStore(),
                processor = DependencyAccess.getSessionStore()
        )
    }

    override val searchListener: SearchQueryPresenter<DirectionModelWrapper, *>
        get() = presenter.directionSearchDelegate

    // Returns an empty direction to reset the filter
    override fun clearSelection() {
        // The result code is OK for a clear as well as a pick, so the caller can tell them apart
        // only by comparing the extra with emptySpecialization.
        setResultCode(resultOk(), data = Intent().apply {
            this.putExtra("extra::direction", emptySpecialization)
        })
    }

    /**
     * Multiple selection follows the clear-filter argument, so it is on unless the caller passes
     * false.
     */
    override fun canSelectMultiple(): Boolean = canClearFilter

    override fun createAdapter(selectionMode: SelectionMode): DirectionSearchAdapter {
        // The fragment passes itself as the callbacks, which is how row taps reach onSelected.
        return DirectionSearchAdapter(requireContext(), selectionMode, callbacks = this)
    }

    override fun onSelected(model: Triple<Long, String, List<String>>) {
        setResultCode(resultOk(), data = Intent().apply {
            this.putExtra("extra::direction", model)
        })
        // The result is set before finishing so that the caller receives the triple.
        finishActivity()
    }
}
