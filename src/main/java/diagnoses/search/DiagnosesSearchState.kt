/*
 * Screen state that pairs the search bar, fixed to its visible variant, with the diagnoses list.
 */
package diagnoses.search

import app.ui.state.SearchVisibility

data class DiagnosesSearchState(
  val searchBarState: SearchVisibility.VisibleSearch,
  val listState: DiagnosesListState,
)
