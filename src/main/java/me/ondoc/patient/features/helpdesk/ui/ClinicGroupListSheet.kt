/*
 * Shows a bottom sheet listing clinic groups, seeded with items that newInstance stores in the
 * fragment arguments and that become the view model's starting list. The view model's state stream
 * fills the adapter. Scrolling to the end and retry taps go back to the view model through
 * dispatch. Tapping a group hands it to the constructor callback and then closes the sheet.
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
import loading.hideLoading
import app.issues.binding.ClinicGroupListBinding as BottomSheetClinicGroupListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.helpdesk.issue.ClinicGroupsViewModel
import app.helpdesk.issue.ClinicGroupsViewModel2 as ClinicGroupsViewModelImpl
import app.clinic.groups.Args
import app.clinic.groups.ClinicGroupsAdapter
import app.helpdesk.issue.IssueListItem
import app.helpdesk.issue.OnGroupsRetryClicked
import app.helpdesk.issue.OnGroupsEndReached
import app.ui.util2.addOnEndOfListListener
import app.ui.base.BaseBindingBottomSheet

class ClinicGroupListSheet(
    private val onGroupSelected: (IssueListItem.Group) -> Unit
) : BaseBindingBottomSheet<BottomSheetClinicGroupListBinding>(
    vbFactory = BottomSheetClinicGroupListBinding::inflate,
    bind = BottomSheetClinicGroupListBinding::bind
) {

    /**
     * The factory block runs when the view model is first requested and reads the Args saved by
     * newInstance; without them checkNotNull throws IllegalStateException, and a value of another
     * type fails the cast.
     */
    private val viewModel: ClinicGroupsViewModel by viewModel<ClinicGroupsViewModelImpl> {
        parametersOf(
            (checkNotNull(arguments?.getParcelable<Parcelable>(ARGS_KEY)) as Args).list
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback runs before dismiss, so the receiver gets the chosen group while the sheet
        // is still showing.
        val adapter = ClinicGroupsAdapter(
            onClinicGroupClicked = {
                onGroupSelected(it)
                dismiss()
            },
            onPageLoadRetryClicked = {
                viewModel.dispatch(OnGroupsRetryClicked)
            }
        )
        // The adapter is attached before subscribing, so the first emitted state already has a
        // list view to fill.
        setupRecycler(adapter)
        subscribeToViewModel(adapter)
    }

    private fun setupRecycler(adapter: ClinicGroupsAdapter) {
        binding.groupList.adapter = adapter
        binding.groupList.addOnEndOfListListener {
            viewModel.dispatch(OnGroupsEndReached)
        }
    }

    private fun subscribeToViewModel(adapter: ClinicGroupsAdapter): Job {
        // The binding is taken once, when the subscription starts
        val sheetBinding = binding
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // Each state replaces the whole adapter list, and hideLoading runs in the submitList
        // callback.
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
            loadedItems:List<IssueListItem>,
            onGroupSelected: (IssueListItem.Group) -> Unit
        ): ClinicGroupListSheet {
            val sheet = ClinicGroupListSheet(onGroupSelected)
            sheet.arguments = bundleOf(
                ARGS_KEY to Args(
                    list = loadedItems
                )
            )
            return sheet
        }
    }
}
