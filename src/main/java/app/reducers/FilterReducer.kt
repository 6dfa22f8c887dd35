/*
 * Reduces a feed page result for the news and marketing block. On the shown screen, a success
 * rebuilds the block, while a failure swaps leading shims for an error item and sends a general
 * error effect. Error and loading states go to logUnexpectedState, whose return value becomes the
 * new state.
 */
package app.reducers

import app.home.state.DashboardViewModel.Effect
import app.home.state.DashboardViewModel.Event.FeedPageResult
import app.home.state.EmcStartViewModel
import app.home.state.NewsAndMarketingBlockState
import app.home.state.ScreenState
import logging.logUnexpectedState

internal fun EmcStartViewModel.reduceFilterEvent(state: ScreenState, event: FeedPageResult): ScreenState = when (event) {
    is FeedPageResult.FeedPageSuccess -> {
        when (state) {
            is ScreenState.ScreenShownState -> {
                // The block is built from newsAndMarketingPagedList.items, not from anything
                // carried by the event.
                state.copy(newsAndMarketingBlockState = newsAndMarketingPagedList.items.toStoryFeed(baseUrl.url))
            }
            ScreenState.ErrorState, is ScreenState.LoadingState -> logUnexpectedState(state, event)
        }
    }
    is FeedPageResult.FeedPageFailure -> when (state) {
        is ScreenState.ScreenShownState -> {
            val currentStoriesBlockState = state.newsAndMarketingBlockState
            // Only the first item is checked. For example, [ShimItem, ContentItem a] becomes [a,
            // ErrorItem], while a block that starts with content, or a null block, is kept as is.
            val newState = when(currentStoriesBlockState?.newsAndMarketingItems?.firstOrNull()) {
                is NewsAndMarketingBlockState.NewsAndMarketingItem.ShimItem -> {
                    // Replace the loading shims with an error item, keeping loaded content
                    val filteredBlock = state.newsAndMarketingBlockState?.let { block ->
                        block.copy(
                            newsAndMarketingItems = block.newsAndMarketingItems
                                .filterIsInstance<NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem>() +
                                NewsAndMarketingBlockState.NewsAndMarketingItem.ErrorItem
                        )
                    }
                    state.copy(newsAndMarketingBlockState = filteredBlock)
                }
                else -> state
            }
            // Sent after the new state is computed, whether or not the block was rewritten.
            sendEffect(Effect.ShowGeneralErrorEffect(event.cause))
            newState
        }
        ScreenState.ErrorState,
        is ScreenState.LoadingState -> logUnexpectedState(state, event)
    }
}
