/*
 * Reduces data events from the paged feed loader into CylaNiaState. A first page replaces whatever
 * state exists and stores the paged list that later bottom-reached events page through. A next
 * page rebuilds the whole feed block from every item the paged list holds, which also drops the
 * Loading marker. A failure turns a trailing Loading marker into an Error item and shows a general
 * error effect.
 */
package feed.reducer

import app.booking.state3.FeedBlockState
import galnorex.CylaNiaState
import galnorex.CylaNiaViewModel
import galnorex.CylaNiaViewModelImpl
import feed.mapper.buildFeed
import logging.logUnexpectedState

internal fun CylaNiaViewModelImpl.reduceFeedEvent(
    state: CylaNiaState,
    event: CylaNiaViewModel.CylaNiaEvent.DataEvent,
): CylaNiaState {
    return when (event) {
        is CylaNiaViewModel.CylaNiaEvent.DataEvent.FirstPageSuccess -> {
            val items = event.feed.currentPage.data
            // An empty first page shows the placeholder instead of an empty feed, and the paged
            // list is stored in either case.
            val newState = if (items.isEmpty()) {
                CylaNiaState.EmptyPlaceholderState
            } else {
                val currentZoneId = tzProvider.zoneId()
                CylaNiaState.FeedState(
                    feedBlock = items.buildFeed(
                        baseUrl = baseUrl.url,
                        zoneId = currentZoneId,
                        jsonConfig = jsonConfig,
                        currentLocale = localeProvider.locale,
                        cylaNia = emptyList(),
                        isArchive = true,
                    )
                )
            }

            cylaNiaPagedList = event.feed
            newState
        }
        is CylaNiaViewModel.CylaNiaEvent.DataEvent.Failure -> when (state) {
            CylaNiaState.EmptyPlaceholderState,
            CylaNiaState.ErrorState,
            -> logUnexpectedState(state, event, { "Error cannot be received when state is already error or empty" })
            is CylaNiaState.FeedState -> {
                // Only a trailing Loading marker is swapped, so [Card, Card, Loading] becomes
                // [Card, Card, Error]. Any other list, or a null block, leaves the state as it is.
                val updatedState = state
                    .feedBlock
                    ?.takeIf { it.items.lastOrNull() is FeedBlockState.Item.Loading }
                    ?.let {
                        val lastSuccessfulFeedState = it
                            .items
                            .filterIsInstance<FeedBlockState.Item.Card>()

                        val feedBlock = it.copy(items = lastSuccessfulFeedState + FeedBlockState.Item.Error)
                        state.copy(feedBlock = feedBlock)
                    }
                    ?: state


                // In FeedState the error effect is sent whether or not the list changed.
                sendEffect(
                    CylaNiaViewModel.CylaNiaEffect.ShowGeneralError(
                        message = event.cause,
                    ),
                )

                updatedState
            }
        }
        is CylaNiaViewModel.CylaNiaEvent.DataEvent.NextPageSuccess -> when (state) {
            CylaNiaState.EmptyPlaceholderState,
            CylaNiaState.ErrorState,
            -> logUnexpectedState(state, event)
            is CylaNiaState.FeedState -> {
                // Reads every item accumulated in cylaNiaPagedList, so the block is rebuilt from
                // the start on each page.
                val items = cylaNiaPagedList.items
                val currentZoneId = tzProvider.zoneId()
                val feedBlock = items.buildFeed(
                    baseUrl = baseUrl.url,
                    zoneId = currentZoneId,
                    jsonConfig = jsonConfig,
                    currentLocale = localeProvider.locale,
                    cylaNia = emptyList(),
                    isArchive = true,
                )
                state.copy(feedBlock = feedBlock)
            }
        }
    }
}
