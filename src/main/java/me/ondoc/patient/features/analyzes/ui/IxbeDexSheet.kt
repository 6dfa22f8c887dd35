/*
 * A bottom sheet that lets the user pick a clinic from a list served by a view model resolved
 * through Koin. newInstance stores the picker arguments as a Parcelable under "PICKER_ARGS_KEY",
 * and the lazy view model reads them back. onViewCreated wires search typing, retry and list taps
 * to send events to the view model. It then collects the view model's state to fill the list and
 * toggle placeholder views, and its effects to close the sheet with the chosen clinic or show a
 * snackbar.
 */
package me.ondoc.patient.features.analyzes.ui

import analyzes.cart.ItemAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBindingBottomSheet as BaseBottomSheet
import com.google.android.material.snackbar.Snackbar
import core.StringRes
import app.res.DrawableIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.binding.SelectLocationBottomSheetBinding as BottomSheetSelectLocationBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import analyzes.ixbedex.SelectedClinic
import analyzes.ixbedex.SelectedClinicEvent
import analyzes.ixbedex.ClinicPickerArgs
import analyzes.ixbedex.ClinicPickerContract
import analyzes.ixbedex.ClinicPickerContract.ClinicListState
import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEffect
import analyzes.ixbedex.ClinicPickerViewModelImpl as ClinicPickerViewModel
import analyzes.ixbedex.RefreshClinics
import analyzes.ixbedex.SearchQueryChanged
import app.ui.util2.bindFocusIconChange

class IxbeDexSheet(
    private val onClinicSelected: (clinicId: Long, clinicAddress: String, subwayIds: List<Long>) -> Unit,
) : BaseBottomSheet<BottomSheetSelectLocationBinding>(
    IxbeDexSheetInflater,
    IxbeDexSheetBinder
) {

    /**
     * Built on first access, which needs the arguments bundle from newInstance. The SYNCHRONIZED
     * mode ensures only one instance is created even if touched from several threads.
     */
    private val viewModel: ClinicPickerContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ClinicPickerViewModel> {
            val bundle = requireArgs()
            // API 33 added the class-typed getParcelable overload; older versions only have the
            // untyped one.
            val args = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("PICKER_ARGS_KEY", ClinicPickerArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ClinicPickerArgs>("PICKER_ARGS_KEY")
            }
            // Throws IllegalStateException with the bundle contents when the key is missing or
            // holds another type.
            checkNotNull(args) { "No required Parcelable for key: PICKER_ARGS_KEY in the bundle: $bundle" }
            parametersOf(args)
        }
    }

    private fun setupAdapter(): ItemAdapter {
        binding.title.setText(StringRes.address)

        with(binding.etSearchInput) {
            setHint(StringRes.places_search_hint)
            bindFocusIconChange(binding.searchLayout, DrawableIds.ic_search_gray)
            // Sends the query on every text change; a null Editable becomes an empty string.
            doAfterTextChanged { text ->
                viewModel.send(SearchQueryChanged(text?.toString() ?: ""))
            }
        }

        // The retry button reuses onCloseClick, which asks the view model to refresh the clinic
        // list.
        binding.errorLayout.retryButton.setOnClickListener(::onCloseClick)

        // A tap does not call onClinicSelected directly. It sends SelectedClinicEvent, and the
        // pick comes back through the OnClinicSelected effect handled below.
        return ItemAdapter(
            getKoinScope().get(),
            onClick = { clinic ->
                viewModel.send(SelectedClinicEvent(SelectedClinic(clinic.clinicId, clinic.clinicAddress, clinic.subwayIds)))
            },
            onRefreshClick = { viewModel.send(RefreshClinics) }
        ).apply {
            binding.rvStations.adapter = this
        }
    }

    /**
     * Renders the clinic list state and reacts to one-off effects: a picked clinic closes the sheet
     * and is passed to [onClinicSelected], an error shows a snackbar.
     */
    private fun subscribeToViewModel(adapter: ItemAdapter): Job = with(binding) {
        // Both flows are launched in viewLifecycleOwner.lifecycleScope, so collection stops when
        // the view is destroyed. The returned Job is the last expression in with, which is the
        // effects collection.
        viewModel
            .state
            .onEach { state ->
                when (val listState = state.listState) {
                    is ClinicListState.ClinicList -> {
                        adapter.submitList(listState.items)
                        errorLayout.root.isVisible = false
                        noResults.root.isVisible = false
                    }

                    // Empty clears the list and shows the error layout, which holds the retry
                    // button.
                    ClinicListState.Empty -> {
                        adapter.submitList(emptyList())
                        errorLayout.root.isVisible = true
                        noResults.root.isVisible = false
                    }

                    // Loading clears the list and shows the noResults view.
                    ClinicListState.Loading -> {
                        adapter.submitList(emptyList())
                        errorLayout.root.isVisible = false
                        noResults.root.isVisible = true
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel
            .effects
            .onEach { effect ->
                when (effect) {
                    is ClinicPickerEffect.OnClinicSelected -> {
                        // The sheet is dismissed before the callback runs, so the caller receives
                        // the choice after the close has been requested.
                        dismiss()
                        onClinicSelected(effect.clinicId, effect.clinicAddress, effect.subwayIds)
                    }

                    // ClearSelection shows the general error text as a short snackbar anchored on
                    // the sheet root.
                    ClinicPickerEffect.ClearSelection -> {
                        Snackbar.make(root, getString(StringRes.error_general), Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onCloseClick(view: View) {
        viewModel.send(RefreshClinics)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupAdapter must run first because it creates and attaches the adapter that the state
        // collector fills.
        subscribeToViewModel(setupAdapter())
    }

    /**
     * A stateless object that the base class calls to inflate the binding when it creates the
     * view.
     */
    private object IxbeDexSheetInflater : (LayoutInflater) -> BottomSheetSelectLocationBinding {
        override fun invoke(p1: LayoutInflater): BottomSheetSelectLocationBinding =
            BottomSheetSelectLocationBinding.inflate(p1)
    }

    private object IxbeDexSheetBinder : (View) -> BottomSheetSelectLocationBinding {
        override fun invoke(p1: View): BottomSheetSelectLocationBinding =
            BottomSheetSelectLocationBinding.bind(p1)
    }

    companion object {
        /**
         * The arguments are stored under the same key that the viewModel initializer reads, so the
         * sheet must be created here for that lookup to succeed.
         */
        fun newInstance(
            args: ClinicPickerArgs,
            onClinicSelected: (clinicId: Long, clinicAddress: String, subwayIds: List<Long>) -> Unit,
        ): IxbeDexSheet {
            return IxbeDexSheet(onClinicSelected).apply {
                arguments = bundleOf("PICKER_ARGS_KEY" to args)
            }
        }
    }
}
