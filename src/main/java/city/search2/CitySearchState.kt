/*
 * Defines the starting search state and a pass that rewrites position-based flags in a loaded
 * list. The initial state holds twelve placeholder footers and an empty query, and normalizeState
 * is applied to every state the view model's reducer returns.
 */
package city.search2

import city.search2.CitySearchBaseViewModel.Items
import city.search2.CitySearchBaseViewModel.State

object CitySearchState {

    // Placeholder rows shown until the first page of cities arrives
    val initialState: State = State(
        items = Items.Loaded(
            listOf(
                Footer(loading = true),
                Footer(loading = false),
                Footer(loading = false),
                Footer(loading = false),
                Footer(loading = false),
                Footer(loading = false),
                Footer(loading = false),
                Footer(loading = false),
                Footer(loading = false),
                Footer(loading = false),
                Footer(loading = false),
                Footer(loading = false)
            )
        ),
        query = ""
    )

    /**
     * Keeps the query as is and rewrites only the items.
     */
    internal fun normalizeState(
        state: State
    ): State {
        return state.copy(items = normalizeItems(state.items))
    }

    private fun normalizeItems(items: Items): Items {
        return when (items) {
            is Items.Loaded -> {
                // Flags depend only on position: the row at index 0 gets isFirst or loading set to
                // true, and every later row gets false. A footer appended after cities therefore
                // never shows as loading, and in the initial state only the first placeholder
                // does.
                Items.Loaded(
                    items = items.items.mapIndexed { index, item ->
                        when (item) {
                            is CityItem -> item.copy(isFirst = index == 0)
                            is Footer -> item.copy(loading = index == 0)
                            else -> item
                        }
                    }
                )
            }

            // States without rows pass through unchanged.
            Items.Loading, Items.Empty -> items
        }
    }
}
