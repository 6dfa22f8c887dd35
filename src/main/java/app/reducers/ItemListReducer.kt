package app.reducers

import app.booking.state3.FeedBlockState
import app.home.state.DashboardViewModel.Effect
import app.home.state.DashboardViewModel.Event.WidgetsPageResult
import app.home.state.EmcStartViewModel
import app.home.state.ScreenState
import logging.logUnexpectedState
import feed.mapper.buildFeed

internal fun EmcStartViewModel.reduceItemListEvent(state: ScreenState, event: WidgetsPageResult): ScreenState = when (event) {
    is WidgetsPageResult.WidgetsPageFailure -> when (state) {
        is ScreenState.ScreenShownState -> {
            val currentWidgetsBlockState = state.feedBlockState
            val newState = when {
                // Only a block whose last item is ShimItem is rewritten. Any other block is kept
                // as is, though the error effect still fires.
                currentWidgetsBlockState?.items?.lastOrNull() is FeedBlockState.Item.Loading -> {
                    // Keep only the loaded content and append an error item
                    val filteredBlock = state.feedBlockState?.let { block ->
                        block.copy(
                            items = block.items
                                .filterIsInstance<FeedBlockState.Item.Card>() + FeedBlockState.Item.Error
                        )
                    }
                    // Example: [ContentItem a, ContentItem b, ShimItem] becomes [a, b, ErrorItem].
                    // A null widgetsBlock stays null.
                    state.copy(feedBlockState = filteredBlock)
                }
                else -> state
            }
            // The error effect is sent after the new state is chosen, in both branches.
            sendEffect(Effect.ShowGeneralErrorEffect(event.cause))
            newState
        }
        ScreenState.ErrorState,
        is ScreenState.LoadingState -> logUnexpectedState(state, event)
    }
    is WidgetsPageResult.WidgetsPageSuccess -> when (state) {
        is ScreenState.ScreenShownState -> {
            // The block is rebuilt from feedPagedList2 and the archive cache rather than from the
            // event, with isExtendedLoad false.
            state.copy(
                feedBlockState = feedPagedList.items.buildFeed(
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
        is ScreenState.LoadingState -> logUnexpectedState(state, event)
    }
}
