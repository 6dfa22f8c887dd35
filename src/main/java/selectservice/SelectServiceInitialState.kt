/*
 * Builds the starting screen state from the destination: a visible search bar with an empty query,
 * every service from the destination listed, and no blocking loading.
 */
package selectservice

import app.navigation.destinations.Destinations
import app.ui.state.SearchVisibility

internal fun initialState(destination: Destinations.SelectServiceDestination): SelectServiceState {
    return buildInitialState(destination)
}

internal fun buildInitialState(destination: Destinations.SelectServiceDestination): SelectServiceState {
    return SelectServiceState(
        searchBarState = SearchVisibility.VisibleSearch("", true),
        listState = ListState.ListShown(destination.data.services),
        isBlockingLoading = false
    )
}
