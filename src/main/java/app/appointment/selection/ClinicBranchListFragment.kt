/*
 * Lets the user select clinic branches and returns them, with a time zone, to the calling
 * activity. On first creation it preselects the branches passed in the arguments and sets the
 * clinic id on the list delegate. When a selection is confirmed, it must be non-empty and the
 * delegate must report a single city. Only then are the branches and the resolved time zone
 * returned with an OK result. Single taps do nothing; results come only through onItemsSelected.
 */
package app.appointment.selection

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.appointment.presenter.ClinicBranchView
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.mvp.Loadable
import app.widgets.SelectionMode
import app.search2.SelectableListFragment
import auth.presenter.LogoutAware
import core.StringRes
import me.ondoc.data.models.local.LocalClinicBranchModel

class ClinicBranchListFragment
    : SelectableListFragment<LocalClinicBranchModel, LocalClinicBranchModel, ClinicBranchListAdapter>(),
    ClinicBranchView, LogoutAware, ClinicBranchCallbacks {

    override val dataSource: Loadable<LocalClinicBranchModel, *>
        get() = presenter.listDelegate

    override lateinit var presenter: ClinicBranchPresenter

    override fun createPresenter() {
        presenter = ClinicBranchPresenter(
            usecases = DependencyAccess.getSettingsStore(),
            processor = DependencyAccess.getSessionStore()
        )
    }

    override fun onItemsSelected(models: List<LocalClinicBranchModel>) {
        // This is computed before the empty check, so hasSingleCity is also called with an empty
        // list.
        val hasSingleTimeZone = presenter.listDelegate.hasSingleCity(models)
        // The order matters: an empty selection shows branches_empty even when the city check
        // would also fail. For example, two branches in different cities show
        // branches_has_not_single_time and the screen stays open.
        when {
            models.isEmpty() -> showMessage(StringRes.branches_empty)
            hasSingleTimeZone.not() -> showMessage(StringRes.branches_has_not_single_time)
            else -> {
                setResultCode(resultOk, Intent().apply {
                    // Copying into an ArrayList lets putExtra take the Serializable overload.
                    putExtra("extra::clinic_branches", ArrayList(models))
                    putExtra("extra::clinic_time_zone", presenter.listDelegate.resolveTimeZone(models))
                })
                finishActivity()
            }
        }
    }

    override fun createAdapter(selectionMode: SelectionMode): ClinicBranchListAdapter {
        return ClinicBranchListAdapter(requireContext(), selectionMode, this)
    }

    // Left empty because results are returned from onItemsSelected.
    override fun onSelected(model: LocalClinicBranchModel) {

    }

    @SuppressLint("UseSparseArrays") override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // This is an unchecked cast. If the extra is absent, nothing is preselected.
            val branches = arguments?.getSerializable("extra::clinic_branches") as List<LocalClinicBranchModel>?
            val selectedItems = hashMapOf<Long, LocalClinicBranchModel>().apply {
                // The map is keyed by id, so when ids repeat, the last model wins.
                branches?.forEach { put(it.id, it) }
            }

            setSelectedItems(selectedItems)
            // A missing clinic id defaults to -1.
            presenter.listDelegate.setClinicId(arguments?.getLong("extra::clinic_id", -1L) ?: -1L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off; the safe call allows for a missing refresh layout.
        refreshLayout?.canRefresh = false
    }
}
