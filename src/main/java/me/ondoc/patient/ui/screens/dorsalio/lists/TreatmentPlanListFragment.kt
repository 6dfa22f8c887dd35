/*
 * Shows the active treatment plans in a recycler list fed by the presenter's
 * activeDorsaLioDelegate, and serves as the view and row callback target for that delegate and
 * completePlanDelegate. Row callbacks from the adapter forward plan ids to the delegates, and
 * openTreatmentPlan launches the details screen. The toolbar menu opens the archive or the add
 * screen, and the add item's visibility follows setAddEnabled even when that call arrives before
 * the menu is built. The details, archive and add screens all use one request code, so an update
 * result from any of them reloads the list.
 */
package me.ondoc.patient.ui.screens.dorsalio.lists

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import analytics.Analytics
import app.ui.RecyclerListFragment
import common.DimenIds
import common.StringRes
import app.extensions.getColor
import app.ui.ext.getColor
import app.extensions.getDimensionPixelSize
import app.extensions.getDrawable
import app.ui.ext.getDrawable
import app.bootstrap.DependencyAccess
import app.intent.getUpdateCode
import layouts.ItemLayoutRes
import app.mvp.Loadable
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel
import me.ondoc.patient.ui.screens.dorsalio.details.TreatmentPlanDetailsActivity
import me.ondoc.patient.ui.screens.dorsalio.editing.TreatmentPlanAddEditActivity
import app.ui.state.MembershipStatus
import menus.MenuIds
import app.resources2.ResourceIds
import app.widgets.SwipeBackgroundCallback
import app.res.ColorIds
import app.res.DrawableIds
import app.koin2.getKoinScope
import auth.presenter.LogoutAware
import dorsalio.TreatmentPlanListAdapter
import dorsalio.TreatmentPlanListCallbacks
import dorsalio.DorsaLioPresenter
import org.koin.androidx.viewmodel.ext.android.viewModel
import config.ConfigModule as TreatmentPlanViewModel
import treatmentplan3.ActiveTreatmentPlanListView
import treatmentplan3.TreatmentPlanCompleteView

@Suppress("DEPRECATION")
open class TreatmentPlanListFragment : RecyclerListFragment<TreatmentPlanListViewModel,
        TreatmentPlanListViewModel,
        TreatmentPlanListAdapter>(),
    ActiveTreatmentPlanListView,
    TreatmentPlanCompleteView, LogoutAware,
    TreatmentPlanListCallbacks {

    /**
     * Source of the membership status read in onCreate and handed to the adapter.
     */
    private val viewModel: TreatmentPlanViewModel by viewModel()

    /**
     * Stays Unknown until onCreate copies the view model's current value; createAdapter passes
     * whatever it holds at that moment.
     */
    private var membershipStatus: MembershipStatus = MembershipStatus.Unknown
    override lateinit var presenter: DorsaLioPresenter
    /**
     * Keeps the latest setAddEnabled value so onCreateOptionsMenu can apply it when the menu is
     * built after the presenter has reported.
     */
    private var canAdd = false

    /**
     * Null until onCreateOptionsMenu runs, or when the inflated menu has no action_add item, which
     * is why every write uses a safe call.
     */
    var addMenuItem: MenuItem? = null
        private set

    override val layoutResId: Int get() = ItemLayoutRes.empty_view_with_image

    /**
     * Reads the lateinit presenter, so this getter throws if used before initPresenter has run.
     */
    override val dataSource: Loadable<TreatmentPlanListViewModel, *>
        get() = presenter.activeDorsaLioDelegate

    override val titleRes: Int get() = StringRes.treatment_plan

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        addItemDecoration()
    }

    override fun setAddEnabled(canAdd: Boolean) {
        addMenuItem?.isVisible = canAdd
        this.canAdd = canAdd
    }

    /**
     * Reloads with withOffset = false, the same call used after an update result from another
     * screen.
     */
    override fun onPlanCompleted() {
        presenter.activeDorsaLioDelegate.loadData(withOffset = false)
    }

    override fun createAdapter(): TreatmentPlanListAdapter {
        return TreatmentPlanListAdapter(requireContext(), this, membershipStatus)
    }

    override fun initPresenter() {
        presenter = DorsaLioPresenter(
            userLoggedIdProvider = getKoinScope().get(),
            usecases = DependencyAccess.settingsStore,
            processor = DependencyAccess.sessionStore
        )
    }

    open fun inflateMenu(inflater: MenuInflater, menu: Menu) {
        inflater.inflate(MenuIds.archive_add, menu)
    }

    open fun requestLoading() {
        setLoading(true)
    }

    /**
     * adapter!! throws if no adapter exists yet, so this must run after the adapter is created.
     * Swiping a row draws the archive icon over the deleted-message background colour.
     */
    open fun addItemDecoration() {
        val callback = SwipeBackgroundCallback(
            adapter = adapter!!,
            backgroundColor = getColor(ColorIds.bg_chat_deleted_message),
            icon = getDrawable(DrawableIds.ic_archive),
            iconMargin = getDimensionPixelSize(DimenIds.margin_default)
        )
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
    }

    override fun onActivePlanClick(model: TreatmentPlanListViewModel) {
        presenter.activeDorsaLioDelegate.onTreatmentPlanClicked(model.id, model.medicalRecordId)
    }

    override fun onCompletePlanClick(model: TreatmentPlanListViewModel) {
        presenter.completePlanDelegate.completePlan(model.id)
    }

    override fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun openTreatmentPlan(treatmentPlanId: Long, medRecordId: Long) {
        TreatmentPlanDetailsActivity.startForResult(
            activity = requireActivity(),
            fragment = this,
            medicalDataId = treatmentPlanId,
            medRecordId = medRecordId,
            requestCode = REQUEST_DETAILS
        )
    }

    /**
     * REQUEST_DETAILS is shared by the details, archive and add launches, so an update code from
     * any of them reloads the list. Results for that code without the update code are dropped, and
     * only other request codes reach the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_DETAILS) {
            if (resultCode == getUpdateCode()) {
                presenter.activeDorsaLioDelegate.loadData(withOffset = false)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * setHasOptionsMenu is required for onCreateOptionsMenu to be called. The cached status is
     * read before loadMembershipStatus asks for a new one, and requestLoading, which subclasses
     * may override, then shows the loading state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        membershipStatus = viewModel.getMembershipStatus()
        viewModel.loadMembershipStatus()
        requestLoading()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflateMenu(inflater, menu)
        // Applying canAdd here covers setAddEnabled calls that came before the menu existed.
        addMenuItem = menu.findItem(ResourceIds.action_add)
        addMenuItem?.isVisible = canAdd
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ResourceIds.action_archive -> {
                Analytics.logEvent("Archive notification button click")
                // Launched through this fragment with REQUEST_DETAILS, so the archive's result
                // arrives in onActivityResult here.
                CompletedDorsaLioListActivity.start(requireActivity(), this, REQUEST_DETAILS)
                true
            }
            ResourceIds.action_add -> {
                TreatmentPlanAddEditActivity.start(requireActivity(), this, requestCode = REQUEST_DETAILS)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the empty-state placeholder; if text1 or icon is missing from the layout,
        // findViewById returns null and this line throws.
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.empty_treatment_plan_list_actual)
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_treatments)

        Analytics.logEvent("Clinic appointment screen view")
    }

    companion object {
        private const val REQUEST_DETAILS = 8888
    }
}
