/*
 * Displays the indicators of one medical-data record as a non-refreshable vertical list.
 * initPresenter builds the presenter from the session store. onCreate passes the record id from
 * the fragment arguments to the indicators delegate. The delegate later pushes items through
 * showIndicators, which puts them into a lazily created adapter. The adapter lives in a fragment
 * field, so it outlives the view and is reattached in onViewCreated. Row callbacks do nothing.
 */
package app.ui.analysis

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import analysis.ui.AnalysisIndicatorsView as AnalysisIndicatorCallbacks
import me.ondoc.data.models.AnalysisIndicatorDetailsModel
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel
import garnezo.analysis.AnalysisIndicatorsView
import resources.R
import stdlib.kotlin.android.ui.widgets.RefreshLayout
import app.ui.PresenterViewFragment
import app.viewfinder.fragmentView

internal class AnalysisIndicatorsFragment : PresenterViewFragment(), AnalysisIndicatorsView {

    private val recyclerView by fragmentView<RecyclerView>(android.R.id.list)

    override val titleResId: Int = strings.R.string.analysis_indicators
    override val layoutResId: Int
        get() = common.R.layout.fragment_recycler_view

    /**
     * lateinit: initPresenter must run before onCreate reads it, or accessing it throws.
     */
    override lateinit var presenter: AnalysisDetailsPresenter

    override fun initPresenter() {
        presenter = AnalysisDetailsPresenter(DependencyAccess.sessionStore)
    }

    private var adapter: AnalysisIndicatorAdapter? = null

    /**
     * The first call creates the adapter and attaches it to the list. Every call, the first
     * included, then replaces the whole item set, so an empty list clears the rows.
     */
    override fun showIndicators(items: List<AnalysisIndicatorDetailsModel>) {
        if (adapter == null) {
            adapter = AnalysisIndicatorAdapter(requireContext(), callbacks).also {
                recyclerView.adapter = it
            }
        }
        adapter?.replaceItems(items)
    }

    /**
     * Each callback is empty, so selecting or editing a row has no effect on this screen.
     */
    private val callbacks = object : AnalysisIndicatorCallbacks {

        override fun onSelected(id: Long) {
            // no-op
        }

        override fun onAddIndicatorClick() {
            // no-op
        }

        override fun onEditIndicator(model: LocalAnalysisIndicatorModel) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are null or lack the key, the delegate receives -1.
        presenter.analysisDetailsDelegate.setMedicalDataId(arguments?.getLong("extra::med_data_id", -1L) ?: -1L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off on the shared recycler layout.
        view.findViewById<RefreshLayout>(R.id.container_refresh).setCanRefresh(false)

        recyclerView.run {
            // The layout manager is set here; an adapter kept from an earlier view is reattached,
            // otherwise the adapter is attached later, in showIndicators.
            adapter = this@AnalysisIndicatorsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
    }

}
