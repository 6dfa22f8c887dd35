package cities.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.addOnEndOfListListener
import app.ui.util2.bindDebouncedTextWatcher
import app.ui.util2.bindFocusIconChange
import app.ui.util2.setupToolbar
import city.search.databinding.FragmentCitySearchBinding
import city.search2.CitySelected
import city.search2.ConfirmSelection
import city.search2.LoadMore
import city.search2.Query
import city.search2.Refresh
import city.search2.Skip
import city.search2.CitySearchBaseViewModel
import city.search2.CitySearchBaseViewModel.Items
import city.search2.CitySearchBaseViewModel.SideEffect
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.compose.koinInject
import uikit.R
import app.ui.common.ThemeProvider

@Composable
internal fun CitySearchCompose(getViewModel: () -> CitySearchBaseViewModel) {
    // remember keeps one view model across recompositions, so getViewModel runs only on the first
    // composition.
    val viewModel = remember { getViewModel() }
    val lifecycleOwner = LocalLifecycleOwner.current
    val themeProvider = koinInject<ThemeProvider>()
    AndroidViewBinding(FragmentCitySearchBinding::inflate) {
        val adapter = CitySearchAdapter(
            themeProvider,
            { city ->
                viewModel.dispatch(CitySelected(city))
                viewModel.dispatch(ConfirmSelection)
            },
            { viewModel.dispatch(Refresh) })
        bindViews(adapter, viewModel, lifecycleOwner)
        subscribeToViewModel(adapter, viewModel, lifecycleOwner)
    }
}

private fun FragmentCitySearchBinding.bindViews(
    adapter: CitySearchAdapter,
    viewModel: CitySearchBaseViewModel,
    lifecycleOwner: LifecycleOwner
) {
    appbarLayout.setupToolbar(
        R.string.city,
        ToolbarNavConfig({ viewModel.dispatch(Skip) }, R.drawable.ic_close)
    )

    etSearchInput.bindFocusIconChange(searchLayout, R.drawable.uikit_ic_seach)
    // 300 ms is the delay handed to the debounced watcher before a QueryChanged is dispatched.
    etSearchInput.bindDebouncedTextWatcher(
        lifecycleOwner.lifecycleScope,
        { query -> viewModel.dispatch(Query(query)) },
        300L
    )
    rvCities.adapter = adapter
    // Reaching the end of the list asks for the next page; a failed page appears as a PageError
    // row whose retry dispatches Search.
    rvCities.addOnEndOfListListener { viewModel.dispatch(LoadMore) }

    layoutEmpty.closeButton.setOnClickListener { viewModel.dispatch(Skip) }
    layoutPlaceholder.searchButton.setOnClickListener { viewModel.dispatch(Refresh) }
}

private fun FragmentCitySearchBinding.subscribeToViewModel(
    adapter: CitySearchAdapter,
    viewModel: CitySearchBaseViewModel,
    lifecycleOwner: LifecycleOwner
) {
    // Collection runs in lifecycleScope, so it is cancelled when the lifecycle owner is destroyed.
    viewModel.state.onEach { state ->
        when (val listState = state.items) {
            // While loading, only the placeholder shows, and its search button dispatches Search
            // again.
            Items.Loading -> {
                rvCities.isVisible = false
                layoutEmpty.root.isVisible = false
                layoutPlaceholder.root.isVisible = true
            }
            Items.Empty -> {
                rvCities.isVisible = false
                layoutEmpty.root.isVisible = true
                layoutPlaceholder.root.isVisible = false
            }
            is Items.Loaded -> {
                rvCities.isVisible = true
                layoutEmpty.root.isVisible = false
                adapter.submitList(listState.items)
                layoutPlaceholder.root.isVisible = false
            }
        }
    }.launchIn(lifecycleOwner.lifecycleScope)

    // ShowError is the only event; it shows a short snackbar anchored on the binding root.
    viewModel.effects.onEach { event ->
        when (event) {
            SideEffect.Close -> Snackbar.make(root, R.string.error_general, Snackbar.LENGTH_SHORT).show()
        }
    }.launchIn(lifecycleOwner.lifecycleScope)
}
