/*
 * Turns archived goal models into list items and folds load results into the archive screen state.
 * On the first page, the reducer picks Empty or Content and stores the paged list on the view
 * model; the UI reducer later passes that list to loadArchivedGoalsNextPage. Later pages are
 * appended after any placeholder is dropped. A failure either marks the end of the list with an
 * error placeholder or, when no goals are shown, sends an error effect and falls back to Loading.
 */
package app.archive.purpose

import app.analytics.Analytics
import app.format.DateFormatters
import app.mapping.mapServices
import app.medical.ArchivedGoalModel
import goals.archived.vm.ArchivedGoalListItem
import goals.archived.vm.ArchivedGoalsContract
import goals.archived.vm.ArchivedGoalsState
import goals.archived.vm.ArchivedGoalsViewModelImpl
import java.time.ZoneId
import logging.logUnexpectedState

/**
 * The single file is wrapped in a list so mapServices can map it as read-only and non-removable,
 * and the date is formatted in the caller's zone.
 */
fun ArchivedGoalModel.toArchiveItem(baseUrl: String, zoneId: ZoneId) = ArchivedGoalListItem.Goal(
    id = id,
    files = listOf(file).mapServices(
        isReadOnly = true,
        baseUrl = baseUrl,
        canRemove = false
    ),
    date = madeAt.format(DateFormatters.dotDateFormatter(zoneId))
)

internal fun ArchivedGoalsViewModelImpl.reduce(
    state: ArchivedGoalsState,
    event: ArchivedGoalsContract.Event.Result,
    zoneId: ZoneId
): ArchivedGoalsState = when (event) {
    is ArchivedGoalsContract.Event.Result.FirstPageLoaded -> {
        val items = event.pagedList.currentPage.items
        val newState = if(items.isEmpty()) ArchivedGoalsState.Empty else ArchivedGoalsState.Content(
            items = items.map { it.toArchiveItem(baseUrl.url, zoneId) }
        )
        // Kept so that NextPage and Retry know where paging continues and whether this was the
        // last page.
        archivedGoalPagedList = event.pagedList
        Analytics.logEvent("Archive personal purpose screen view", mapOf("is empty" to items.isEmpty()))
        newState
    }
    is ArchivedGoalsContract.Event.Result.NextPageLoaded -> when (state) {
        // A next page is only expected after Content; here the result of logUnexpectedState
        // becomes the new state.
        ArchivedGoalsState.Loading, ArchivedGoalsState.Empty -> logUnexpectedState(state, event)
        is ArchivedGoalsState.Content -> {
            // Keeping only Goal items drops the trailing LoadingPlaceholder, so [G1, G2, Loading]
            // plus a page [G3] becomes [G1, G2, G3].
            val goals = state.items.filterIsInstance<ArchivedGoalListItem.Goal>()
            val nextPageGoals = event.page.items.map { it.toArchiveItem(baseUrl.url, zoneId) }
            state.copy(items = goals + nextPageGoals)
        }
    }
    is ArchivedGoalsContract.Event.Result.Failed -> when (state) {
        ArchivedGoalsState.Loading, ArchivedGoalsState.Empty -> {
            logUnexpectedState(state, event) {
                "Error cannot be received when state is already error or empty"
            }
        }
        is ArchivedGoalsState.Content -> {
            val content = state.items.filterIsInstance<ArchivedGoalListItem.Goal>()

            when {
                // With goals shown, the ErrorPlaceholder blocks further NextPage requests until
                // Retry removes it.
                content.isNotEmpty() -> {
                    state.copy(items = content + ArchivedGoalListItem.ErrorPlaceholder)
                }
                else -> {
                    // With no goals on screen, the user gets an error effect, and Loading is the
                    // state in which Retry reloads the first page.
                    sendEffect(ArchivedGoalsContract.Effect.ShowError(event.error))
                    ArchivedGoalsState.Loading
                }
            }
        }
    }
}
