/*
 * Builds SearchViewModel.State values for two starting screens. createInitialState delegates to
 * createStateForCity, and createLoadingState delegates to createPlaceholderState. The city-based
 * state shows a fixed set of popular-analyzes shims, while the placeholder state shows ten
 * search-result shims. Neither state starts refreshing.
 */
package analyzes.filter

import analyzes.filter.SearchViewModel.ListState
import analyzes.filter.SearchViewModel.SearchBarState

internal fun createInitialState(
    searchQuery: String,
    itemsInCart: Int,
    isCityKnown: Boolean,
    isFilterApplied: Boolean,
): SearchViewModel.State = createStateForCity(searchQuery, itemsInCart, isCityKnown, isFilterApplied)

internal fun createLoadingState(
    searchQuery: String,
    itemsInCart: Int,
    isFilterApplied: Boolean,
): SearchViewModel.State = createPlaceholderState(searchQuery, itemsInCart, isFilterApplied)

internal fun createStateForCity(
    searchQuery: String,
    itemsInCart: Int,
    isCityKnown: Boolean,
    isFilterApplied: Boolean,
): SearchViewModel.State {
    // When the city is unknown, the bar is Disabled, and searchQuery and isFilterApplied are not
    // carried into the state.
    val searchBarState =
        if (isCityKnown) {
            SearchBarState.Visible(
                isFilterApplied = isFilterApplied,
                searchQuery = searchQuery,
            )
        } else {
            SearchBarState.Disabled
        }

    // The list always holds the same three rows, a divider and two shims with only the first
    // titled, whatever the arguments.
    val listState =
        ListState.PopularAnalyzes(
            items =
                listOf(
                    SearchListItem.DividerItem,
                    SearchListItem.ComplexAnalyzesShim(hasTitle = true),
                    SearchListItem.ComplexAnalyzesShim(hasTitle = false),
                ),
        )

    return SearchViewModel.State(
        searchBarState = searchBarState,
        itemsInCart = itemsInCart,
        isCartVisible = isCityKnown,
        listState = listState,
        isRefreshing = false,
    )
}

internal fun createPlaceholderState(
    searchQuery: String,
    itemsInCart: Int,
    isFilterApplied: Boolean,
): SearchViewModel.State {
    val searchBarState =
        SearchBarState.Visible(
            isFilterApplied = isFilterApplied,
            searchQuery = searchQuery,
        )

    val items =
        buildList {
            // Adds ten shims, indices 0 to 9, and only index 0 has isFirst set.
            for (index in 0 until 10) {
                add(SearchListItem.SearchResultShim(isFirst = index == 0))
            }
        }
    val listState = ListState.SearchResults(items = items)

    return SearchViewModel.State(
        searchBarState = searchBarState,
        itemsInCart = itemsInCart,
        isCartVisible = true,
        listState = listState,
        isRefreshing = false,
    )
}
