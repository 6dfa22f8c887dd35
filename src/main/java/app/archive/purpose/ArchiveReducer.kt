/*
 * Handles user events on the archive screen. NextPage starts loading the following page and
 * appends a loading placeholder, unless a placeholder already sits in the list or the stored paged
 * list is on its last page. Back navigates away, and Retry restarts either the first page or the
 * next page, depending on the current state.
 */
package app.archive.purpose

import goals.archived.vm.ArchivedGoalListItem
import goals.archived.vm.ArchivedGoalPlaceholders
import goals.archived.vm.ArchivedGoalsContract
import goals.archived.vm.ArchivedGoalsState
import goals.archived.vm.ArchivedGoalsViewModelImpl
import logging.logUnexpectedState

internal fun ArchivedGoalsViewModelImpl.reduce(
    state: ArchivedGoalsState,
    event: ArchivedGoalsContract.Event.Ui
): ArchivedGoalsState = when (event) {
    ArchivedGoalsContract.Event.Ui.NextPage -> when (state) {
        ArchivedGoalsState.Loading, ArchivedGoalsState.Empty -> state
        is ArchivedGoalsState.Content -> when {
            // Any placeholder means a request is pending or has failed, so no second page request
            // starts until it resolves or Retry clears it.
            state.items.any { it is ArchivedGoalListItem.LoadingPlaceholder || it is ArchivedGoalListItem.ErrorPlaceholder } -> state
            !archivedGoalPagedList.isLastPage -> {
                loadArchivedGoalsNextPage(archivedGoalPagedList)
                state.copy(items = state.items + ArchivedGoalListItem.LoadingPlaceholder)
            }
            else -> state
        }
    }
    ArchivedGoalsContract.Event.Ui.Back -> {
        navigation.navigateBack()
        state
    }
    ArchivedGoalsContract.Event.Ui.Retry -> when (state) {
        ArchivedGoalsState.Loading -> {
            loadArchivedGoalsFirstPage()
            // Placeholder content shows while the first page loads; FirstPageLoaded then replaces
            // it with Empty or real goals.
            ArchivedGoalsState.Content(ArchivedGoalPlaceholders.placeholders)
        }
        ArchivedGoalsState.Empty -> logUnexpectedState(state, event)
        is ArchivedGoalsState.Content -> {
            loadArchivedGoalsNextPage(archivedGoalPagedList)
            // Filtering to Goal items removes the ErrorPlaceholder, so [G1, Error] becomes [G1,
            // Loading].
            val goals = state.items
                .filterIsInstance<ArchivedGoalListItem.Goal>()
            state.copy(items = goals + ArchivedGoalListItem.LoadingPlaceholder)
        }
    }
}
