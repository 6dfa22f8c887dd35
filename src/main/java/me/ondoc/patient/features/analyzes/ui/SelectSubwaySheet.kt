/*
 * Shows a bottom sheet for choosing a subway station from a list handed in by create(), which
 * stores the list and an optional preselected id in the fragment arguments. The view model is
 * built lazily from those arguments. Search text and station clicks are only dispatched to it as
 * events. The sheet redraws from the state flow and, on a back or selection effect, calls the
 * matching constructor callback and dismisses itself.
 */
package me.ondoc.patient.features.analyzes.ui

import analyzes.cart.ThemeSelectAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBindingBottomSheet as BaseBottomSheet
import common.StringRes
import app.ui.util2.bindFocusIconChange
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.binding.SelectLocationBottomSheetBinding as BottomSheetSelectLocationBinding
import app.clinic.SubwayModel2 as SubwayModel
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.res.DrawableIds
import analyzes.ixbedex.SearchQueryChanged as OnSearchQueryChanged
import analyzes.ixbedex.StationClicked as OnStationClicked
import analyzes.ixbedex.SubwayPickerViewModel
import analyzes.ixbedex.IxbeDexOnMapViewModel
import analyzes.ixbedex.SubwayPickerViewModel as SubwayPickerViewModelImpl

class SelectSubwaySheet(
    private val onAnySubwaySelected: () -> Unit,
    private val onSubwaySelected: (subwayId: Long) -> Unit,
) : BaseBottomSheet<BottomSheetSelectLocationBinding>(BottomSheetSelectLocationBinding::inflate, BottomSheetSelectLocationBinding::bind) {

    /**
     * The injection is lazy, so the arguments are read on first use in onViewCreated and must
     * already be set, as create() does. The containsKey check keeps "no selection" as null rather
     * than getLong's default of 0.
     */
    private val viewModel: SubwayPickerViewModel by inject<SubwayPickerViewModelImpl> {
        val subways = requireArguments().getParcelableArrayList<SubwayModel>(SUBWAYS_LIST_KEY)
        val selectedId = if (requireArguments().containsKey(SELECTED_SUBWAY_ID_KEY)) {
            requireArguments().getLong(SELECTED_SUBWAY_ID_KEY)
        } else null

        parametersOf(subways, selectedId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = setupAdapter()
        subscribeToViewModel(adapter)
    }

    private fun setupAdapter(): ThemeSelectAdapter {
        val binding = requireBinding()
        binding.title.setText(StringRes.subway_short)

        binding.etSearchInput.let { searchInput ->
            searchInput.setHint(StringRes.analyzes_showcase_subway_search_hint)
            searchInput.bindFocusIconChange(binding.searchLayout, DrawableIds.ic_search_gray)
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Each edit sends the whole current text, not a delta; a null Editable becomes an
                // empty query.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.dispatch(OnSearchQueryChanged(s?.toString().orEmpty()))
                }
            })
        }

        // A click only dispatches an event; closing the sheet waits for the view model to emit an
        // effect.
        return ThemeSelectAdapter(getKoinScope().get()) { item ->
            viewModel.dispatch(OnStationClicked(item))
        }.also { adapter ->
            binding.rvStations.adapter = adapter
        }
    }

    /**
     * Both collectors run in the view lifecycle scope, so they stop when the sheet's view is
     * destroyed and restart with a new view.
     */
    private fun subscribeToViewModel(adapter: ThemeSelectAdapter) {
        viewModel.state
            .onEach { viewState ->
                adapter.submitList(viewState.items)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.effects
            .onEach { action ->
                if (action == IxbeDexOnMapViewModel.Action.OnBackClicked) {
                    onAnySubwaySelected()
                    dismiss()
                } else if (action is IxbeDexOnMapViewModel.Action.OnSubwaySelected) {
                    onSubwaySelected(action.subwayId)
                    dismiss()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object Factory {
        private const val SUBWAYS_LIST_KEY = "SUBWAYS_LIST_KEY"
        private const val SELECTED_SUBWAY_ID_KEY = "SELECTED_SUBWAY_ID_KEY"

        fun create(
            onAnySubwaySelected: () -> Unit,
            onSubwaySelected: (subwayId: Long) -> Unit,
            subways: List<SubwayModel>,
            selectedSubwayId: Long?,
        ): SelectSubwaySheet {
            return SelectSubwaySheet(onAnySubwaySelected, onSubwaySelected).apply {

                // The selected-id entry is spread in only when it is non-null, so an id of 5 gives
                // two entries and null gives just the list.
                arguments = bundleOf(
                    SUBWAYS_LIST_KEY to subways,
                    *selectedSubwayId?.let { arrayOf(SELECTED_SUBWAY_ID_KEY to it) } ?: emptyArray(),
                )
            }
        }
    }
}
