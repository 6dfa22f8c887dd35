/*
 * Shows a bottom sheet listing the clinics of one group, seeded with items and a group id that
 * newInstance stores in the fragment arguments as Args. Both values are passed to the view model
 * when it is created. Its state stream then fills the adapter, while end-of-list and retry events
 * go back to it through dispatch. Picking a clinic hands it to the constructor callback and
 * dismisses the sheet.
 */
package me.ondoc.patient.features.helpdesk.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import loading.hideLoading
import app.issues.binding.ClinicGroupListBinding as BottomSheetClinicGroupListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.helpdesk.issue.ClinicGroupItem
import app.helpdesk.issue.ClinicGroupsDefaultEffect
import app.helpdesk.issue.ClinicGroupsDefaultState
import app.helpdesk.issue.ClinicListViewModel2 as ClinicListViewModel
import app.helpdesk.issue.ClinicListViewModelImpl
import app.clinic.groups.ClinicListAdapter
import app.ui.util2.addOnEndOfListListener
import app.ui.base.BaseBindingBottomSheet

class ClinicListSheet(
    private val onClinicSelected: (ClinicGroupItem) -> Unit
) : BaseBindingBottomSheet<BottomSheetClinicGroupListBinding>(
    vbFactory = BottomSheetClinicGroupListBinding::inflate,
    bind = BottomSheetClinicGroupListBinding::bind
) {

    private val viewModel: ClinicListViewModel by viewModel<ClinicListViewModelImpl> {
        // The arguments are read on the first viewModel access in onViewCreated; missing Args
        // throw IllegalStateException. The list comes before groupId, and the view model's
        // parameters are resolved in that order.
        val args = checkNotNull(arguments?.getParcelable<Parcelable>(ARGS_KEY)) as Args
        parametersOf(
            args.list,
            args.groupId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ClinicListAdapter(
            onClinicClicked = {
                onClinicSelected(it)
                dismiss()
            },
            onPageLoadRetryClicked = {
                viewModel.dispatch(ClinicGroupsDefaultState)
            }
        )
        // Attaching the adapter first means the first emitted state already has a view to fill.
        setupRecycler(adapter)
        subscribeToViewModel(adapter)
    }

    private fun setupRecycler(adapter: ClinicListAdapter) {
        binding.groupList.adapter = adapter
        binding.groupList.addOnEndOfListListener {
            viewModel.dispatch(ClinicGroupsDefaultEffect)
        }
    }

    private fun subscribeToViewModel(adapter: ClinicListAdapter): Job {
        // The binding is taken once, when the subscription starts
        val sheetBinding = binding
        // Each state replaces the adapter's list, and hideLoading runs in the submitList callback.
        // Collection is bound to the view lifecycle and ends when the view is destroyed.
        return viewModel.state
            .onEach { state ->
                adapter.submitList(state.items) {
                    sheetBinding.hideLoading()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {

        private const val ARGS_KEY = "ARGS_KEY"

        fun newInstance(
            loadedItems:List<ClinicGroupItem>,
            groupId: Long,
            onClinicSelected: (ClinicGroupItem) -> Unit
        ): ClinicListSheet {
            val sheet = ClinicListSheet(onClinicSelected)
            sheet.arguments = bundleOf(
                ARGS_KEY to Args(
                    list = loadedItems,
                    groupId = groupId
                )
            )
            return sheet
        }

        /**
         * Args is Parcelable so it can be stored in the arguments Bundle and read back with
         * getParcelable.
         */
        @Parcelize
        data class Args(
            val list:List<ClinicGroupItem>,
            val groupId: Long
        ) : Parcelable
    }
}
