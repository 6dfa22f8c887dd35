/*
 * Starts the acts screen with twenty shimmer placeholders while the first page loads.
 */
package finances.acts.list

internal fun initialState() = createInitialState()

internal fun createInitialState() = ActListScreen.ActListState(
    items = buildList {
        repeat(20) {
            add(ActListItem.ShimmerItem)
        }
    }
)
