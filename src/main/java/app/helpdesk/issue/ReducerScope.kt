package app.helpdesk.issue

import kotlinx.coroutines.flow.Flow

/**
 * Receiving side of the help-desk issue events, read by the list and details view models.
 */
interface ReducerScope {
    val events: Flow<FilterItemsState.ScreenState>
}
