/*
 * Shows a refreshable, searchable list of analysis categories and forwards each user action to a
 * view model as an event object. onViewCreated builds a CategoryAdapter whose callbacks send
 * selection, expand, collapse, search and retry events. It then wires the view listeners and
 * starts collecting the view model's state and effects. Each emitted ViewState decides which
 * containers are visible, and a list state feeds its items to the adapter.
 */
package me.ondoc.patient.features.analyzes.ui

import analyzes.cart.CategoryAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import design.R as DesignR
import analyzes.filter.LoadRetryClicked
import analyzes.filter.BackPressed
import analyzes.filter.BrowseViewModel
import analyzes.filter.CategoryCollapsed as CategoryChildrenClosed
import analyzes.filter.CategoryExpanded as CategoryChildrenOpened
import analyzes.filter.CategoryFilterViewModel
import analyzes.filter.OnCategorySelected as CategorySelected
import analyzes.filter.ListEndReached
import analyzes.filter.ApplyFilterClicked
import analyzes.filter.ClearClicked
import analyzes.filter.RefreshPulled
import analyzes.filter.OnSearchQueryChanged as SearchQueryChanged
import analyzes.filter.OnSubcategorySelected as SubcategorySelected
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.features.analyzes.R
import app.binding.AnalysesCategoriesBinding as FragmentAnalyzesCategoriesFilterBinding
import app.analyzes.destination.Destination
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import screen.navigation.BindingScreen
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.addOnEndOfListListener
import app.ui.util2.setupToolbar

class CategoriesFilterFragment : BindingScreen<FragmentAnalyzesCategoriesFilterBinding, Destination>(
    layoutId = R.layout.fragment_analyzes_categories_filter,
    vbFactory = Binder
) {

    /**
     * Resolved through Koin as CategoryFilterViewModel but used only through the BrowseViewModel
     * type; the destination must be Destination.FilterCategories, otherwise the cast throws when
     * the view model is first accessed.
     */
    private val viewModel: BrowseViewModel by viewModel<CategoryFilterViewModel> {
        parametersOf(destination as Destination.FilterCategories)
    }

    /**
     * Binds every static control to an event; no handler here changes views directly, so all
     * visible changes come back through the state flow.
     */
    private fun setupListeners(adapter: CategoryAdapter) = with(binding) {
        refreshContainer.setOnRefreshListener { viewModel.accept(RefreshPulled) }
        analysesCategories.adapter = adapter
        // Scrolling to the end of the list sends ListEndReached; the adapter's page-retry callback
        // and the error layout's retry button both send LoadRetryClicked.
        analysesCategories.addOnEndOfListListener { viewModel.accept(ListEndReached) }
        errorLayout.retryButton.setOnClickListener { viewModel.accept(LoadRetryClicked) }
        // The close icon sends BackPressed instead of navigating itself, so the view model decides
        // how the screen is left.
        appBar.setupToolbar(
            title = DesignR.string.analyzes_showcase_filter_categories,
            config = ToolbarNavConfig(
                onNavigationClick = { viewModel.accept(BackPressed) },
                navigationIconId = DesignR.drawable.ic_close
            )
        )
        tvClearCategories.setOnClickListener { viewModel.accept(ClearClicked) }
        applyCategories.btnApplyFilter.setOnClickListener { viewModel.accept(ApplyFilterClicked) }
    }

    private fun subscribeToViewModel(adapter: CategoryAdapter): Job = with(binding) {
        viewModel.state
            .onEach {
                // Each state sets the visibility of all four containers (list, error layout, apply
                // button, clear text), so a new state fully replaces the previous layout instead
                // of depending on it.
                when (it) {
                    is BrowseViewModel.ViewState.CategoriesList -> {
                        refreshContainer.isVisible = true
                        refreshContainer.isRefreshing = it.isRefreshing
                        errorLayout.root.isGone = true
                        applyCategories.root.isVisible = true
                        tvClearCategories.isVisible = true
                        adapter.submitList(it.items)
                    }

                    BrowseViewModel.ViewState.LoadError -> {
                        refreshContainer.isGone = true
                        applyCategories.root.isGone = true
                        tvClearCategories.isGone = true
                        errorLayout.root.isVisible = true
                    }

                    BrowseViewModel.ViewState.Empty -> {
                        refreshContainer.isGone = true
                        applyCategories.root.isGone = true
                        tvClearCategories.isGone = true
                        errorLayout.root.isGone = true
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Effects are one-off events collected alongside state; only NoEffect produces visible
        // output here, as a short general-error snackbar.
        viewModel.effects
            .onEach { effect ->
                when (effect) {
                    BrowseViewModel.Effect.NoEffect -> {
                        Snackbar
                            .make(root, DesignR.string.error_general, Snackbar.LENGTH_SHORT)
                            .show()
                    }

                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // run makes the view lifecycle scope the receiver, so the adapter's scope is cancelled
        // with the view rather than the fragment.
        val adapter = viewLifecycleOwner.lifecycleScope.run {
            // Each callback only wraps its arguments into the matching event and passes it to
            // accept, so selection, expansion and search state live in the view model.
            CategoryAdapter(
                scope = this,
                onCategorySelected = { category, checked ->
                    viewModel.accept(CategorySelected(category = category, isSelected = checked))
                },
                onSubCategorySelected = { subcategory, checked ->
                    viewModel.accept(SubcategorySelected(category = subcategory, isSelected = checked))
                },
                openChildCategories = { category ->
                    viewModel.accept(CategoryChildrenOpened(category = category))
                },
                closeChildCategories = { category ->
                    viewModel.accept(CategoryChildrenClosed(category = category))
                },
                searchCategories = { newSearchQuery ->
                    viewModel.accept(SearchQueryChanged(query = newSearchQuery))
                },
                onPageLoadRetryClicked = {
                    viewModel.accept(LoadRetryClicked)
                }
            )
        }

        // Listeners attach the adapter to the list before collection starts, so the first
        // CategoriesList state is submitted to an adapter already on screen.
        setupListeners(adapter)
        subscribeToViewModel(adapter)
    }
}
