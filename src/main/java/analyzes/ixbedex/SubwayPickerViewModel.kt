/*
 * Drives a subway search-and-pick screen over a fixed list. The reducer filters rows by a trimmed
 * query. On a click it marks the clicked row selected and emits either back navigation or the
 * chosen subway id. Filtering rebuilds rows from the constructor's selectedSubwayId, so a
 * highlight set by a click is lost when the query changes.
 */
package analyzes.ixbedex

import app.clinic.SubwayModel2
import app.logging.Loggable
import app.logging.loggable

class SubwayPickerViewModel(
    private val subways: List<SubwayModel2>,
    private val selectedSubwayId: Long?,
) : IxbeDexOnMapViewModel(
        initialState = IxbeDexOnMapViewModel.State(
            searchQuery = "",
            items = createSubwayItems(subways, selectedSubwayId),
        ),
    ),
    Loggable by loggable() {
    override val reducer: (State, Effect) -> State = { state, event ->
        when (event) {
            is SearchQueryChanged -> {
                val query = event.query.trim()
                // Because the query is trimmed first, typing "abc " after "abc" returns the same
                // state without refiltering.
                if (query != state.searchQuery) {
                    // The match is a case-insensitive substring test, and an empty query matches
                    // every name.
                    val filtered = subways.filter { it.name.contains(query, ignoreCase = true) }
                    state.copy(
                        searchQuery = query,
                        items = createSubwayItems(filtered, selectedSubwayId),
                    )
                } else {
                    state
                }
            }
            is StationClicked -> {
                val updatedState =
                    state.copy(
                        items =
                            state.items.map { item ->
                                when (item) {
                                    is StationListItem.AnyStation -> item.copy(isSelected = item.id == event.item.id)
                                    is StationListItem.Station -> item.copy(isSelected = item.id == event.item.id)
                                }
                            },
                    )
                // The action is emitted before the new state is returned; AnyStation navigates
                // back instead of reporting an id.
                emit(
                    when (val station = event.item) {
                        is StationListItem.AnyStation -> Action.OnBackClicked
                        is StationListItem.Station -> Action.OnSubwaySelected(station.subwayId)
                    },
                )
                updatedState
            }
        }
    }
}
