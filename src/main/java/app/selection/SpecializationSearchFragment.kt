/*
 * Shows a searchable list of specializations, optionally limited to one clinic, and returns the
 * pick as the "extra::specialization" result. createPresenter builds the presenter, and onCreate
 * then passes the clinic id from the arguments to its search delegate. That delegate is also the
 * search listener and the data source. A tap reaches onSelected, which sets an OK result with the
 * triple and finishes; clearing sets an OK result with emptySpecialization.
 */
package app.selection

import android.content.Intent
import android.os.Bundle
import app.bootstrap.DependencyAccess
import app.extensions.booleanArgument
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.mvp.Loadable
import app.search.filter.SearchQueryPresenter
import app.search.filter.SpecializationPickerView
import app.search2.SelectableSearchFragment
import app.widgets.SelectionMode
import auth.presenter.LogoutAware
import me.ondoc.data.models.emptySpecialization
import me.ondoc.data.wrappers.SpecializationModelWrapper
import strings.StringRes

class SpecializationSearchFragment : SelectableSearchFragment<SpecializationModelWrapper, Triple<Long, String, List<String>>, SpecializationSearchAdapter>(),
        SpecializationPickerView,
        LogoutAware,
        SpecializationSelectionCallbacks {

    /**
     * The hint is the specialization search string.
     */
    override val queryHintResId: Int = StringRes.search_specialization

    /**
     * Delegates to searchListener, so presenter must be assigned first.
     */
    override val dataSource: Loadable<SpecializationModelWrapper, *>
        get() = searchListener

    /**
     * Defaults to true when the argument is missing.
     */
    private val canClearFilter: Boolean by booleanArgument("extra::can_clear_filter", default = true)

    /**
     * Reading it before createPresenter runs throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: SpecializationSearchPresenter

    override fun createPresenter() {
        presenter = SpecializationSearchPresenter(
                usecases = DependencyAccess.getSettingsStore(),
                processor = DependencyAccess.getSessionStore()
        )
    }

    override val searchListener: SearchQueryPresenter<SpecializationModelWrapper, *>
        get() = presenter.specializationSearchDelegate

    // Returns an empty specialization to reset the filter
    override fun clearSelection() {
        // A clear also reports OK, so callers can distinguish it from a pick only by the
        // emptySpecialization value.
        setResultCode(resultOk(), data = Intent().apply {
            this.putExtra("extra::specialization", emptySpecialization)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 both when arguments is null and when the key is absent; for example,
        // with no arguments the call is setClinicId(-1). This line needs presenter to be assigned
        // by the time super.onCreate returns, or the lateinit access throws.
        presenter.specializationSearchDelegate.setClinicId(arguments?.getLong("extra::clinic_id", -1) ?: -1)
    }

    /**
     * Multiple selection is on whenever the clear-filter argument is true, which includes when it
     * is absent.
     */
    override fun canSelectMultiple(): Boolean = canClearFilter

    override fun createAdapter(selectionMode: SelectionMode): SpecializationSearchAdapter {
        // The fragment registers itself as the callbacks, so taps arrive in onSelected.
        return SpecializationSearchAdapter(requireContext(), selectionMode, callbacks = this)
    }

    override fun onSelected(model: Triple<Long, String, List<String>>) {
        setResultCode(resultOk(), data = Intent().apply {
            this.putExtra("extra::specialization", model)
        })
        // Finishing after setResultCode delivers the selected triple to the caller.
        finishActivity()
    }
}
