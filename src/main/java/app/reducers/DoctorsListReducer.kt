/*
 * Turns a feed load result into screen state. On the shown screen, a success rebuilds
 * feedBlockState from the loaded items, with the archive list's items passed alongside and
 * isArchive false. A success in error or loading state goes to logUnexpectedState.
 */
package app.reducers

import app.home.state.DashboardViewModel.Event.FeedLoadResult
import app.home.state.EmcStartViewModel
import app.home.state.ScreenState
import logging.logUnexpectedState
import feed.mapper.buildFeed

internal fun EmcStartViewModel.reduceDoctorsListEvent(state: ScreenState, event: FeedLoadResult): ScreenState = when (event) {
    // A failure returns the same state and sends no effect.
    FeedLoadResult.FeedLoadFailure -> state
    is FeedLoadResult.FeedLoadSuccess -> when (state) {
        is ScreenState.ScreenShownState -> {
            state.copy(
                feedBlockState = event.models.items.buildFeed(
                    zoneId = tzProvider.zoneId(),
                    baseUrl = baseUrl.url,
                    jsonConfig = jsonConfig,
                    currentLocale = localeProvider.locale(),
                    cylaNia = archiveFeedPagedList.items,
                    isArchive = false,
                )
            )
        }
        ScreenState.ErrorState,
        is ScreenState.LoadingState -> {
            logUnexpectedState(state, event)
        }
    }
}
