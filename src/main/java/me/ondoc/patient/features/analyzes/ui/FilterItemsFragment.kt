/*
 * Screen for searching and ticking the items of one filter list, whose title and search hint come
 * from the destination's mode. Each user action is sent to the view model through dispatch:
 * toolbar close, debounced search text, the clear link, item checkbox toggles, reaching the list
 * end and the two buttons. State emissions decide which of the list, error layout or no-results
 * layout is shown and whether the apply button is enabled, and effect emissions can show a
 * snackbar. Both flows are collected in the view lifecycle scope, so collection stops when the
 * view is destroyed.
 */
package me.ondoc.patient.features.analyzes.ui

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.lifecycleScope
import analyzes.cart.BodyMapAdapter
import analyzes.di.LayoutIds
import analyzes.filter.BaseFilterViewModel
import analyzes.filter.BaseFilterViewModel.Effect
import analyzes.filter.BaseFilterViewModel.ListState
import analyzes.filter.EmptyAction
import analyzes.filter.FilterItemsViewModelImpl
import analyzes.filter.OnBodySystemSelected
import analyzes.filter.OnCancel
import analyzes.filter.OnClose
import analyzes.filter.OnDiseaseSelected
import analyzes.filter.OnDismiss
import analyzes.filter.OnRetry
import analyzes.filter.OnSearchQueryChanged
import app.analyzes.destination.Destination
import app.pricing.FilterMode
import app.res.DrawableIds
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.addOnEndOfListListener
import app.ui.util2.bindDebouncedTextWatcher
import app.ui.util2.bindFocusIconChange
import app.ui.util2.setupToolbar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.binding.FilterItemsBinding as FragmentItemsFilterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.DrawableRes
import resources.StringRes
import screen.navigation.BindingScreen

class FilterItemsFragment : BindingScreen<FragmentItemsFilterBinding, Destination.FilterItems>(
        layoutId = LayoutIds.fragment_items_filter,
        vbFactory = FragmentItemsFilterBinding::bind) {

    /**
     * Built lazily by Koin with the current destination as its parameter, and typed as the base
     * view model, so the screen only uses dispatch, state and effects.
     */
    private val viewModel: BaseFilterViewModel by viewModel<FilterItemsViewModelImpl> { parametersOf(destination) }

    /**
     * Exhaustive when expression, so adding a FilterMode value fails to compile until it gets a
     * branch here and in hintRes.
     */
    private val FilterMode.titleRes: Int
        get() = when (this) {
            FilterMode.DISEASES -> StringRes.analyzes_showcase_filter_disease
            FilterMode.BODYSYSTEMS -> StringRes.analyzes_showcase_filter_system
        }

    private val FilterMode.hintRes: Int
        get() = when (this) {
            FilterMode.DISEASES -> StringRes.analyzes_showcase_filter_disease_placeholder
            FilterMode.BODYSYSTEMS -> StringRes.analyzes_showcase_filter_system_placeholder
        }

    /**
     * Dispatches first, then empties the field, so any text-watcher reaction to the emptied text
     * comes after the dispatched action.
     */
    private fun onClearClicked(binding: FragmentItemsFilterBinding, it: View) {
        viewModel.dispatch(OnRetry)
        binding.etSearchInput.setText("")
    }

    private fun onResetClicked(it: View) {
        viewModel.dispatch(OnCancel)
    }

    private fun onSelectAllClicked(it: View) {
        viewModel.dispatch(EmptyAction)
    }

    /**
     * Wires every listener and attaches the adapter, so the RecyclerView already has its adapter
     * when the first state item list is submitted.
     */
    private fun setupView(mapAdapter: BodyMapAdapter) = with(binding) {
        appbar.setupToolbar(
                title = destination.mode.titleRes,
                config = ToolbarNavConfig({ viewModel.dispatch(OnClose) }, DrawableRes.ic_close)
        )

        (destination.mode.hintRes)
            .let { getString(it).also(etSearchInput::setHint) }

        etSearchInput.bindFocusIconChange(
                layout = searchLayout,
                iconId = DrawableIds.ic_search_gray
        )

        // Search text reaches the view model only through this watcher, with 300L as its delay,
        // instead of on every keystroke.
        etSearchInput.bindDebouncedTextWatcher(
                coroutineScope = viewLifecycleOwner.lifecycleScope,
                function = { viewModel.dispatch(OnSearchQueryChanged(it)) },
                300L
        )

        tvClear.setOnClickListener { onClearClicked(this, it) }
        rvFilterItems.adapter = mapAdapter
        rvFilterItems.addOnEndOfListListener { viewModel.dispatch(OnDismiss) }
        layoutApplyItems.btnApplyFilter.setOnClickListener(::onResetClicked)
        errorLayout.retryButton.setOnClickListener(::onSelectAllClicked)
    }

    /**
     * Collection ends with the view's lifecycle, so a recreated view subscribes again without
     * leaking the old binding.
     */
    private fun subscribeToViewModel(bodyMapAdapter: BodyMapAdapter) = with(binding) {
        viewModel.state
                .onEach {
                    // Each state sets all four views, so no visibility or enabled flag is left
                    // over from an earlier state. Both list states feed the same adapter, and only
                    // they enable the apply button.
                    when (val list = it.listState) {
                        is ListState.DiseasesList -> {
                            bodyMapAdapter.submitList(list.items)
                            rvFilterItems.visibility = VISIBLE
                            errorLayout.root.visibility = GONE
                            noResults.layoutNoResults.visibility = GONE
                            layoutApplyItems.btnApplyFilter.isEnabled = true
                        }
                        is ListState.BodySystemsList -> {
                            bodyMapAdapter.submitList(list.items)
                            rvFilterItems.visibility = VISIBLE
                            errorLayout.root.visibility = GONE
                            noResults.layoutNoResults.visibility = GONE
                            layoutApplyItems.btnApplyFilter.isEnabled = true
                        }
                        ListState.Loading -> {
                            rvFilterItems.visibility = GONE
                            errorLayout.root.visibility = VISIBLE
                            noResults.layoutNoResults.visibility = GONE
                            layoutApplyItems.btnApplyFilter.isEnabled = false
                        }
                        ListState.Idle -> {
                            rvFilterItems.visibility = GONE
                            errorLayout.root.visibility = GONE
                            noResults.layoutNoResults.visibility = VISIBLE
                            layoutApplyItems.btnApplyFilter.isEnabled = false
                        }
                    }

                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only Effect.Close is acted on here; any other effect is ignored by this screen.
        viewModel.effects
                .onEach {
                    if (it == Effect.Close) {
                        Snackbar.make(binding.root, StringRes.error_general, Snackbar.LENGTH_SHORT).show()
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * One adapter per view, shared by setup and subscription, so submitted items reach the adapter
     * the RecyclerView displays. Its callbacks forward checkbox changes with their checked flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bodyMapAdapter = BodyMapAdapter(
                onDiseaseSelected = { disease, isChecked -> viewModel.dispatch(OnDiseaseSelected(disease, isChecked)) },
                onSystemSelected = { bodySystem, isChecked -> viewModel.dispatch(OnBodySystemSelected(bodySystem, isChecked)) },
                onPageLoadRetryClicked = { viewModel.dispatch(EmptyAction) }
        )

        setupView(mapAdapter = bodyMapAdapter)
        subscribeToViewModel(bodyMapAdapter = bodyMapAdapter)
    }
}
