/*
 * Screen for editing an analysis' list of indicators. On creation it passes a medical data id from
 * its arguments to the presenter, builds the list only on the first showIndicators call, and
 * routes the apply menu action and add clicks to the presenter's indicators delegate. A save
 * callback finishes the hosting activity.
 */
package analysis.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import app.widgets.LinearSpacingDecoration
import auth.presenter.LogoutAware
import menus.MenuRes
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel
import strings.StringRes

/**
 * The package's own AnalysisIndicatorsView supplies onAddIndicatorClick, onEditIndicator and
 * onSelected; analysis.AnalysisIndicatorsView is a different interface with the same simple name,
 * so it is written fully qualified.
 */
class AnalysisIndicatorsEditFragment : BaseFragment(), View.OnClickListener,
        AnalysisIndicatorsView, analysis.AnalysisIndicatorsView, LogoutAware  {

    private val indicatorsRecycler: RecyclerView by fragmentView(ResourceIds.faie_rv_indicators)

    override val titleRes: Int = StringRes.analysis_indicators

    override val layoutId: Int = LayoutIds.fragment_analysis_indicators_edit

    private var adapter: AnalysisIndicatorAdapter? = null

    override lateinit var presenter: AnalysisIndicatorsEditPresenter

    override fun createPresenter() {
        presenter = AnalysisIndicatorsEditPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    override fun onClick(v: View) {

    }

    override fun onSelected(model: Long) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which adds the apply action.
        setHasOptionsMenu(true)

        // When arguments are null, or hold no long under this key, the id passed on is -1.
        presenter.setMedicalDataId(arguments?.getLong("extra::med_data_id", -1L)
                ?: -1L)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the apply action; any other item goes to the default handling.
        return if (item.itemId == ResourceIds.action_apply) {
            presenter.analysisAddEditIndicatorsDelegate.saveIndicators()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun showIndicators(indicators: List<LocalAnalysisIndicatorModel>) {
        // The first call sets up layout manager, animator, spacing and adapter; later calls skip
        // this, so the spacing decoration is not stacked again, and only replace the adapter's
        // items.
        if (adapter == null) {
            indicatorsRecycler.layoutManager = LinearLayoutManager(requireContext(),
                    RecyclerView.VERTICAL, false)
            indicatorsRecycler.itemAnimator = DefaultItemAnimator()
            indicatorsRecycler.addItemDecoration(LinearSpacingDecoration(requireContext(),
                    1))
            indicatorsRecycler.setHasFixedSize(true)

            adapter = AnalysisIndicatorAdapter(requireContext(), this)
            indicatorsRecycler.adapter = adapter
        }

        adapter?.replaceItems(indicators)
    }

    /**
     * Redraws every row from the adapter's current items; before the first showIndicators the
     * adapter is null and this does nothing.
     */
    override fun notifyIndicatorsChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * A successful save ends the screen by closing its activity.
     */
    override fun onIndicatorsSaved() {
        finishActivity()
    }

    override fun onAddIndicatorClick() {
        presenter.analysisAddEditIndicatorsDelegate.addIndicator()
    }

    override fun onEditIndicator(model: LocalAnalysisIndicatorModel) {
        presenter.analysisAddEditIndicatorsDelegate.removeIndicator(model)
    }
}
