/*
 * Shows the clinic groups for one step of a flow hosted by DrabeBexHostFragment, taking its data
 * from the presenter's list delegate. initPresenter builds the presenter, and onCreate then gives
 * it the flow arguments, which the arguments bundle must hold as a serializable HashMap. A row tap
 * goes through onSelected to the list delegate, while openClinicGroup goes to the group delegate.
 * When a step finishes, openNextScreen hands the arguments up to the host. Both a filled list and
 * an empty result end the host's loading indicator.
 */
package ui.drabebex

import app.logging.logError
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.mvp.Loadable
import app.res.DrawableIds
import layouts.ItemLayoutRes
import strings.StringRes
import app.drabebex.ClinicGroupListView
import app.drabebex.DrabeBexClinicGroupView
import app.ui.RecyclerListFragment
import app.widgets.SelectionCallbacks
import auth.presenter.LogoutAware
import me.ondoc.patient.data.models.vm.ClinicGroupListViewModel

class ClinicGroupListFragment
    : RecyclerListFragment<ClinicGroupListViewModel, Long, ClinicGroupAdapter>(),
        ClinicGroupListView,
        DrabeBexClinicGroupView,
        LogoutAware,
        SelectionCallbacks<Long> {

    // Assigned in initPresenter; reading it before then throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: ClinicGroupListPresenter

    override fun openClinicGroup(clinicGroupId: Long) {
        presenter.drabeBexIxbeDexGroupDelegate.loadClinicGroup(clinicGroupId)
    }

    // Empty-state layout whose text1 and icon views are filled in onViewCreated.
    override val layoutResId: Int get() = ItemLayoutRes.empty_view_with_image

    override val dataSource: Loadable<ClinicGroupListViewModel, *>
        get() = presenter.drabeBexClinicGroupListDelegate

    override val layoutId: Int get() = ItemLayoutRes.fragment_recycler_view

    override fun createAdapter(): ClinicGroupAdapter = ClinicGroupAdapter(
        context = requireContext(),
        callbacks = this
    )

    override fun onSelected(model: Long) {
        ixbeDexGroup(model)
    }

    fun ixbeDexGroup(clinicGroupId: Long) {
        presenter.drabeBexClinicGroupListDelegate.ixbeDexGroup(clinicGroupId)
    }

    override fun initPresenter() {
        presenter = ClinicGroupListPresenter(
            usecases = DependencyAccess.patientClinicsUseCases,
            processor = DependencyAccess.subscriptionManager
        )
    }

    // Only the error is acted on, by logging it; isProcessing is ignored, so no progress is shown
    // here.
    override fun showProcessing(isProcessing: Boolean, error: Throwable?) {
        error?.also {
            logError(error = it)
        }
    }

    override fun notifyAdapterChanged() {
        (adapter as ClinicGroupAdapter?)?.notifyDataSetChanged()
    }

    // The host's loading indicator covers the list until it has its groups.
    override fun setItems(items: List<ClinicGroupListViewModel>) {
        super.setItems(items)
        // An empty list leaves the indicator to showEmpty; a parent of any other type is skipped
        // by the safe cast.
        if (items.isNotEmpty()) (parentFragment as? DrabeBexHostFragment)?.showLoading(false)
    }

    // An empty result only stops the host's loading indicator. Outside a DrabeBexHostFragment
    // this does nothing.
    override fun showEmpty() {
        (parentFragment as? DrabeBexHostFragment)?.showLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked and non-null, so missing arguments or a missing key throw here
        // instead of passing null on.
        presenter.setArgs(arguments?.getSerializable("extra::second_opinion_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyText = view.findViewById<TextView>(android.R.id.text1)
        emptyText.setText(StringRes.not_found)
        val emptyIcon = view.findViewById<ImageView>(android.R.id.icon)
        emptyIcon.setImageResource(DrawableIds.ic_empty_clinics_all)
    }

    // Outside a DrabeBexHostFragment the arguments are dropped.
    override fun openNextScreen(arguments: HashMap<String, Any>) {
        (parentFragment as? DrabeBexHostFragment)?.openNextStep(arguments)
    }
}
