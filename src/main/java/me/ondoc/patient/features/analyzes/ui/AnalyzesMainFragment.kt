/*
 * Turns every gesture on the catalogue screen into an event for the view model and redraws the
 * screen from its state stream alone. onViewCreated wires these views to viewModel.onEvent: the
 * toolbar, the cart and filter buttons, the search field, pull-to-refresh and the list's scroll
 * listener. It then collects state into render and effects into toasts. The lazily built
 * CatalogAdapter forwards row clicks the same way, and detail openings carry the clicked view as a
 * shared element. render sets each widget from the one State it receives, so no widget keeps
 * anything from an earlier render except where a branch leaves a flag untouched.
 */
package me.ondoc.patient.features.analyzes.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analyzes.cart.CatalogAdapter
import analyzes.filter.AnalysisDelegate
import analyzes.filter.AnalyzesViewModelImpl
import analyzes.filter.EmptyItem
import analyzes.filter.FooterItem
import analyzes.filter.HeaderItem
import analyzes.filter.ItemDivider
import analyzes.filter.LoadingItem
import analyzes.filter.OpenAnalysisDetails
import analyzes.filter.OpenUrlEvent
import analyzes.filter.RemoveFromCart
import analyzes.filter.SberPaymentEvent
import analyzes.filter.SearchViewModel
import analyzes.filter.SectionItem
import app.analyzes.destination.Destination
import app.locale.LocaleProvider
import app.navigation8.withSharedElement
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.R
import me.ondoc.patient.features.analyzes.databinding.FragmentAnalyzesMainBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.navigation.BindingScreen
import screen.navigation.setFragmentTransitionClickListener

/**
 * The shop's catalogue: popular analyses and complexes of the default city, or the analyses found
 * by the typed query and the applied filter; each goes into the cart or opens its details.
 */
class AnalyzesMainFragment : BindingScreen<FragmentAnalyzesMainBinding, Destination.DefaultDestination>(
    layoutId = R.layout.fragment_analyzes_main,
    vbFactory = FragmentAnalyzesMainBinding::bind,
) {

    /**
     * Koin creates AnalyzesViewModelImpl, which is used only through the SearchViewModel
     * interface; it is scoped to this fragment, so it outlives a view rebuild while the views are
     * recreated.
     */
    private val viewModel: SearchViewModel by viewModel<AnalyzesViewModelImpl>()
    private val localeProvider: LocaleProvider by inject()

    /**
     * Built on first use in onViewCreated and kept with the fragment, so every new RecyclerView
     * gets the same instance; NONE skips locking because it is touched only on the main thread.
     * Complex and single-analysis clicks both send OpenAnalysisDetails with the analysis id and
     * differ only in the flag, which is true for a complex.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CatalogAdapter(
            localeProvider = localeProvider,
            onComplexClicked = { analysis, element -> viewModel.onEvent(withSharedElement(OpenAnalysisDetails(analysis.id, true), element)) },
            onAnalysisClicked = { analysis, element -> viewModel.onEvent(withSharedElement(OpenAnalysisDetails(analysis.id, false), element)) },
            onPageLoadRetryClicked = { viewModel.onEvent(LoadingItem) },
            onClearFilters = { viewModel.onEvent(FooterItem) },
            onAddToCart = { viewModel.onEvent(OpenUrlEvent(it)) },
            onRemoveFromCart = { viewModel.onEvent(RemoveFromCart(it)) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow comes from AppCompat's own drawables; pressing it only reports
        // ItemDivider to the view model, and the fragment itself pops nothing.
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { viewModel.onEvent(ItemDivider) }
        binding.cartButton.setOnClickListener { viewModel.onEvent(HeaderItem) }
        // The clicked filter button is passed to the lambda and wrapped as the shared element of
        // AnalysisDelegate.
        binding.filterButton.setFragmentTransitionClickListener(this) {
            viewModel.onEvent(withSharedElement(AnalysisDelegate, it))
        }
        // Each edit sends the whole current text, not the change; a null Editable is sent as an
        // empty query, so clearing the field still reaches the view model.
        binding.searchInput.doAfterTextChanged { viewModel.onEvent(SberPaymentEvent(it ?: "")) }
        // The refresh spinner is switched off only by render through state.isRefreshing.
        binding.refreshLayout.setOnRefreshListener { viewModel.onEvent(SectionItem) }
        binding.analyzesList.layoutManager = LinearLayoutManager(requireContext())
        binding.analyzesList.adapter = adapter
        binding.analyzesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // RecyclerView also calls this with dx and dy of 0 after a layout, and it repeats on
            // every callback while the bottom is reached, so a first page shorter than the screen
            // already sends EmptyItem, possibly several times.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Near the end of the results the next page is asked for.
                if (!recyclerView.canScrollVertically(1)) viewModel.onEvent(EmptyItem)
            }
        })
        // Both flows are collected in the view lifecycle scope, so they stop with the view and
        // start again with the next one instead of writing into a destroyed binding.
        viewModel.state.onEach(::render).launchIn(viewLifecycleOwner.lifecycleScope)
        // The only effect handled, OpenCart, shows a short toast with the general error text.
        viewModel.effects.onEach {
            when (it) {
                SearchViewModel.Effect.OpenCart ->
                    Toast.makeText(requireContext(), R.string.error_general, Toast.LENGTH_SHORT).show()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun render(state: SearchViewModel.State) = with(binding) {
        // The count text is formatted from itemsInCart even while the button is hidden.
        cartButton.visibility = if (state.isCartVisible) View.VISIBLE else View.GONE
        cartButton.text = getString(R.string.analyzes_showcase_cart_count, state.itemsInCart)
        // Hidden only hides the layout and leaves the enabled and activated flags as the last
        // state set them.
        when (val bar = state.searchBarState) {
            SearchViewModel.SearchBarState.Hidden -> searchLayout.visibility = View.GONE
            SearchViewModel.SearchBarState.Disabled -> {
                searchLayout.visibility = View.VISIBLE
                searchInput.isEnabled = false
                filterButton.isEnabled = false
            }
            is SearchViewModel.SearchBarState.Visible -> {
                searchLayout.visibility = View.VISIBLE
                searchInput.isEnabled = true
                filterButton.isEnabled = true
                // The activated flag marks an applied filter and is updated only in the Visible
                // branch.
                filterButton.isActivated = bar.isFilterApplied
            }
        }
        refreshLayout.isRefreshing = state.isRefreshing
        // Loading yields an empty list, so old rows disappear while the progress view shows; the
        // other two states pass their items unchanged.
        val items = when (val list = state.listState) {
            SearchViewModel.ListState.Loading -> emptyList()
            is SearchViewModel.ListState.PopularAnalyzes -> list.items
            is SearchViewModel.ListState.SearchResults -> list.items
        }
        // The progress view depends only on Loading and is separate from the pull-to-refresh
        // spinner.
        progress.visibility = if (state.listState == SearchViewModel.ListState.Loading) View.VISIBLE else View.GONE
        adapter.submitList(items)
    }
}
