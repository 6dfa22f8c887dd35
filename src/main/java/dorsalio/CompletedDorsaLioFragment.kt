/*
 * Lists completed treatment plans in a recycler screen. The presenter's completed-plans delegate
 * is both the list's data source and the target of item taps. Membership status comes from a Koin
 * view model in onCreate and is handed to the adapter, which passes it on to the rows.
 * openTreatmentPlan starts the details activity for a result. An update result reloads the list
 * and is reported again through setResultCode.
 */
package dorsalio

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.extensions.setResultCode
import app.intent.getUpdateCode
import app.mvp.Loadable
import app.res.DrawableIds
import app.ui.RecyclerListFragment
import app.ui.state.MembershipStatus
import auth.presenter.LogoutAware
import legacyui.ItemLayoutRes
import localization.StringRes
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel
import me.ondoc.patient.ui.screens.dorsalio.details.TreatmentPlanDetailsActivity
import config.ConfigModule as TreatmentPlansViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import treatmentplan3.TreatmentPlanListView

class CompletedDorsaLioFragment :
    RecyclerListFragment<TreatmentPlanListViewModel, TreatmentPlanListViewModel, TreatmentPlanListAdapter>(),
    TreatmentPlanListView, LogoutAware, TreatmentPlanListCallbacks {

    override val layoutResId: Int get() = ItemLayoutRes.empty_view_with_image

    override val dataSource: Loadable<TreatmentPlanListViewModel, *>
        get() = presenter.completedDorsaLioDelegate

    override val titleRes: Int
        get() = StringRes.treatment_plan_completed

    /**
     * The adapter gets the value of state at the moment createAdapter runs. Reassigning state
     * later does not reach an adapter that already exists.
     */
    override fun createAdapter(): TreatmentPlanListAdapter = TreatmentPlanListAdapter(requireContext(), this, state)
    override lateinit var presenter: CompletedPlansPresenter
    private val viewModel by viewModel<TreatmentPlansViewModel>()
    /**
     * Stays Unknown until onCreate copies the view model's status.
     */
    private var state: MembershipStatus = MembershipStatus.Unknown

    override fun initPresenter() {
        presenter =
            CompletedPlansPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    /**
     * Forwards the plan id and medical record id to the delegate rather than opening the details
     * screen directly.
     */
    override fun onActivePlanClick(model: TreatmentPlanListViewModel) = with(model) {
        presenter.completedDorsaLioDelegate.onTreatmentPlanClicked(id, medicalRecordId)
    }

    /**
     * Completed plans ignore this callback.
     */
    override fun onCompletePlanClick(model: TreatmentPlanListViewModel) {}

    override fun openTreatmentPlan(treatmentPlanId: Long, medRecordId: Long) {
        TreatmentPlanDetailsActivity.startForResult(
            requireActivity(),
            this,
            treatmentPlanId,
            medRecordId,
            REQUEST_CODE_OPEN_PLAN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for the details request never reach super. Any other request code is handed to
        // the superclass.
        if (requestCode == REQUEST_CODE_OPEN_PLAN) {
            if (resultCode == getUpdateCode()) {
                // Reloads the completed list because the details screen reported a change, then
                // passes the same update code on. Other result codes for this request are ignored.
                presenter.completedDorsaLioDelegate.loadData(false)
                setResultCode(getUpdateCode())
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the status the view model holds right now, then starts a load. The freshly loaded
        // value is not read back here, so the screen keeps the value it had at creation.
        state = viewModel.getMembershipStatus()
        viewModel.loadMembershipStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-view layout uses the standard android text1 and icon ids; they are filled with
        // the no-completed-plans message and picture.
        view.findViewById<TextView>(android.R.id.text1)
            .setText(StringRes.empty_treatment_plans_completed)
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_treatments)

        // Logs a screen-view event with a fixed source value each time the view is created,
        // including after recreation.
        Analytics.log(
            "Archive screen view",
            mapOf(
                "source" to "Направления"
            )
        )
    }

    companion object {
        /**
         * Lets onActivityResult pick out results coming back from the details screen.
         */
        private const val REQUEST_CODE_OPEN_PLAN = 8888
    }
}
