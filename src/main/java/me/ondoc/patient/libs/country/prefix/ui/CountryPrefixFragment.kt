/*
 * Shows a searchable country list driven by a PrefixSearchViewModel. onViewCreated builds one
 * CountryAdapter and passes it first to setupSearch, which turns toolbar search, menu, list and
 * retry input into view model actions. It then passes the same adapter to subscribeToViewModel,
 * which renders each emitted state into the adapter and views. Input only leaves as actions, and
 * the query and list only come back through state.
 */
package me.ondoc.patient.libs.country.prefix.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.country.ui.CountryAdapter
import countrylist.setupSearchBar
import countryprefix.ClearQueryClicked
import countryprefix.CloseClicked
import countryprefix.CountryClicked
import countryprefix.PrefixSearchViewModel
import countryprefix.PrefixSearchViewModelImpl
import countryprefix.QueryChanged
import countryprefix.RetryClicked
import app.ui.util.KeyboardUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.R
import me.ondoc.patient.libs.country.prefix.databinding.FragmentCountryListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.navigation.BindingScreen
import app.ui.ext.setVisible
import app.ui.util2.setTextIfChanged

class CountryPrefixFragment :
    BindingScreen<FragmentCountryListBinding, Parcelable>(R.layout.fragment_country_list, FragmentCountryListBinding::bind) {
    private val viewModel: PrefixSearchViewModel by viewModel<PrefixSearchViewModelImpl>()

    fun setupSearch(adapter: CountryAdapter) {
        binding.layoutToolbar.setupSearchBar(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            searchHint = R.string.country,
            menuClearSearch = R.string.clear_search,
            onMenuClick = { item ->
                if (item == R.id.action_clear_search) {
                    // Returning true marks the clear-search item as handled, and any other menu
                    // item falls through to default handling.
                    viewModel.onAction(ClearQueryClicked)
                    true
                } else {
                    false
                }
            },
            onCloseSearchClick = {
                viewModel.onAction(CloseClicked)
            },
            onSearchQueryChanged = { query ->
                viewModel.onAction(QueryChanged(query))
            }
        )
        binding.rvCountries.adapter = adapter
        binding.layoutError.btnRetry.setOnClickListener {
            viewModel.onAction(RetryClicked)
        }
    }

    /**
     * Collection is tied to the view lifecycle, so binding is only touched while the view exists.
     */
    fun subscribeToViewModel(adapter: CountryAdapter) = viewModel.state.onEach {
        // The query is written only when it differs, so echoing state back doesn't overwrite text
        // that already matches.
        binding.layoutToolbar.searchView.setTextIfChanged(it.query)
        // Each list state sets the visibility of both the error layout and the empty-search group,
        // so neither stays shown from a previous state.
        when (val listState = it.listState) {
            is PrefixSearchViewModel.ListState.CountryList -> {
                adapter.submitList(listState.items)
                binding.layoutError.root.setVisible(false)
                binding.grEmptySearch.setVisible(false)
            }

            PrefixSearchViewModel.ListState.EmptyList -> {
                adapter.submitList(emptyList())
                binding.layoutError.root.setVisible(false)
                binding.grEmptySearch.setVisible(true)
            }

            PrefixSearchViewModel.ListState.LoadingList -> {
                adapter.submitList(emptyList())
                binding.layoutError.root.setVisible(true)
                binding.grEmptySearch.setVisible(false)
            }
        }
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The keyboard is hidden before the pick is reported, so it isn't left open after a
        // selection.
        val adapter = CountryAdapter { country ->
            KeyboardUtils.hideKeyboard(binding.root)
            viewModel.onAction(CountryClicked(country))
        }
        // setupSearch runs first so the RecyclerView already has this adapter when states start
        // being rendered.
        setupSearch(adapter)
        subscribeToViewModel(adapter)
    }
}
