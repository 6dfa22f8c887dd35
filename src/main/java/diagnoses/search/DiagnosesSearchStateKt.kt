/*
 * Builds the search screen's starting state: an enabled search bar filled with the destination
 * diagnosis label (or empty), over an empty list.
 */
package diagnoses.search

import app.navigation.destinations.Destinations
import app.text2.formatLabel
import app.ui.state.SearchVisibility

internal fun createInitialState(destination: Destinations.DiagnosesSearch): DiagnosesSearchState {
  return DiagnosesSearchState(
    searchBarState = SearchVisibility.VisibleSearch(
      query = destination.diagnosis?.formatLabel().orEmpty(),
      isEnabled = true
    ),
    listState = DiagnosesListState.Empty
  )
}
