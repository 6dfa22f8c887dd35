/*
 * Screen state that pairs the visible search bar with the diagnosis list state.
 */
package app.diagnostic.search

import app.ui.state.SearchVisibility

data class RenlaRioState(
    val searchBarState: SearchVisibility.VisibleSearch,
    val listState: BankListState
)
