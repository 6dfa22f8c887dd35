/*
 * Screen state: search bar, service list or placeholder, loading flag.
 */
package selectservice

import app.ui.state.SearchVisibility

data class SelectServiceState(
    val searchBarState: SearchVisibility.VisibleSearch,
    val listState: ListState,
    val isBlockingLoading: Boolean
)
