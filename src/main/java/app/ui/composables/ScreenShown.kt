/*
 * Draws a home screen as one scrolling column of blocks in a fixed order, with a pull-to-refresh
 * indicator laid over its top. Each block reads its slice of ScreenShownState, and the debt,
 * stories, feed and news blocks appear only when their state is non-null. Feed entries become
 * separate list rows that can be swiped away, while every other block is a single row. The caller
 * owns the list state, the pull-to-refresh state and the shared vpnIconBottom state. Every user
 * action is passed straight up through the callbacks.
 */
package app.ui.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import androidx.compose.runtime.MutableIntState

import app.booking.state3.FeedBlockState.Item as FeedBlockElement
import app.ui.state.CardStyles.CardSpec.CardModel as ChooseItemDest
import clinics.ClinicRef.Specialized.Doctor as ChooseDoctorDest
import feed3.FeedBlock as FeedItemRow
import app.home.state.HomeWidget
import app.home.state.ScreenState.ScreenShownState
import stories.blocks.AppointmentBookingBlock
import stories.blocks.DebtBlock
import stories.blocks.MembershipStatusBlock
import stories.blocks.NewsAndMarketingBlock
import stories.blocks.StoriesBlock
import kotlinx.collections.immutable.toPersistentList
import app.health.widgets.WidgetsBlock
import app.health.widgets.WidgetsLane
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.white

/**
 * The opt-ins cover animateItemPlacement from foundation and the Material 3 pull-to-refresh and
 * swipe-to-dismiss APIs used below.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun ScreenShown(
    state: ScreenShownState,
    pullToRefreshState: PullToRefreshState,
    vpnIconBottom: MutableIntState,
    bottomPadding: Dp,
    lazyListState: LazyListState,
    onMembershipStatusClicked: () -> Unit,
    onVpnIconClicked: () -> Unit,
    onSosClicked: () -> Unit,
    onVisitBookingClicked: () -> Unit,
    onOnlineBookingClicked: () -> Unit,
    onDebtBlockClicked: () -> Unit,
    onWidgetClicked: (HomeWidget) -> Unit,
    onStoryClicked: (id: Long) -> Unit,
    onNewsAndMarketingEndReached: () -> Unit,
    onNewsClicked: (id: Long) -> Unit,
    onMarketingCampaignClicked: (Long, Long) -> Unit,
    onPaginationRetry: () -> Unit,
    onDoctorClicked: (ChooseDoctorDest) -> Unit,
    onClinicClicked: (ChooseItemDest) -> Unit,
    onSwipeToDismissFeed: (id: Long) -> Unit,
    onArchiveFeedClicked: () -> Unit,
    onFeedCardClicked: (FeedBlockElement.Card) -> Unit,
    onVideoChatClicked: (FeedBlockElement.Card.Video) -> Unit,
) {
    // The nested scroll connection lets the pull-to-refresh state receive the list's drags and
    // overscroll; without it the indicator would not respond when the list is pulled down at its
    // top.
    Box(modifier = Modifier.nestedScroll(pullToRefreshState.nestedScrollConnection)) {
        // The bottom content padding lets the last row scroll clear of whatever bottomPadding
        // accounts for, and animateContentSize animates the column's height when blocks appear or
        // vanish.
        LazyColumn(
            modifier = Modifier
                .wrapContentHeight()
                .animateContentSize(),
            state = lazyListState,
            contentPadding = PaddingValues(
                bottom = bottomPadding,
            ),
        ) {
            // Fixed string keys let animateItemPlacement follow each block across recompositions,
            // so rows below slide into place when an optional block above them is added or
            // removed.
            item(key = "MembershipStatusBlockState") {
                Box(modifier = Modifier.animateItemPlacement()) {
                    // vpnIconBottom is the same MutableIntState object the caller holds, passed
                    // down unchanged.
                    MembershipStatusBlock(
                        state = state.statusBlockState,
                        vpnIconBottom = vpnIconBottom,
                        onMembershipStatusClicked = onMembershipStatusClicked,
                        onVpnIconClicked = onVpnIconClicked,
                        onSosClicked = onSosClicked,
                    )
                }
            }

            item(key = "AppointmentBookingBlock") {
                Box(modifier = Modifier.animateItemPlacement()) {
                    AppointmentBookingBlock(
                        onVisitBookingClicked = onVisitBookingClicked,
                        onOnlineBookingClicked = onOnlineBookingClicked,
                    )
                }
            }

            // When debtBlockState is null, no row with this key is emitted, so the widget rows sit
            // directly under the booking block.
            state.debtBlockState?.let {
                item(key = "DebtBlockState") {
                    Box(modifier = Modifier.animateItemPlacement()) {
                        DebtBlock(
                            state = it,
                            onBlockClicked = onDebtBlockClicked,
                        )
                    }
                }
            }

            // The lane and the grid below share onWidgetClicked, so the caller gets the same
            // HomeWidget callback from either.
            item(key = "WidgetsLane") {
                Box(modifier = Modifier.animateItemPlacement()) {
                    WidgetsLane(
                        widgets = state.widgetsLane.toPersistentList(),
                        onWidgetClicked = onWidgetClicked,
                    )
                }
            }

            item(key = "WidgetsBlock") {
                Box(modifier = Modifier.animateItemPlacement()) {
                    WidgetsBlock(
                        widgets = state.widgetsBlock,
                        onWidgetClicked = onWidgetClicked,
                    )
                }
            }

            // The stories row exists only while storiesBlockState is non-null.
            state.storiesBlockState?.let {
                item(key = "StoriesBlockState") {
                    Box(modifier = Modifier.animateItemPlacement()) {
                        StoriesBlock(state = it, onStoryClicked = onStoryClicked)
                    }
                }
            }

            // Unlike the other blocks, the feed adds one lazy row per element of its items list.
            // The key for every element kind is its hashCode widened to Long. The when lists all
            // four element kinds, so a new kind will not compile here until it is given a key.
            state.feedBlockState?.let { feedBlockState ->
                feedBlockState.items.let { data ->
                    items(
                        items = data,
                        key = { element ->
                            when (element) {
                                FeedBlockElement.Loading,
                                is FeedBlockElement.Card,
                                FeedBlockElement.Archive,
                                FeedBlockElement.Error,
                                -> element.hashCode().toLong()
                            }
                        },
                    ) { feedBlockItem ->
                        Box(modifier = Modifier.animateItemPlacement()) {
                            // The dismiss state is remembered inside the row, so it is tied to
                            // that row's key and is not shared between feed elements.
                            val dismissState = rememberSwipeToDismissBoxState()

                            // A card swiped away from end to start is reported by its id, if it has one
                            LaunchedEffect(dismissState.currentValue) {
                                when (dismissState.currentValue) {
                                    // This runs once each time the box's settled value changes, so
                                    // a dismissal is reported once, not on every recomposition.
                                    SwipeToDismissBoxValue.EndToStart -> {
                                        // Only a card with a non-null id triggers
                                        // onSwipeToDismissFeed. Archive, Error and Loading rows
                                        // fall through without effect.
                                        when (feedBlockItem) {
                                            is FeedBlockElement.Card -> {
                                                feedBlockItem.id?.let { id -> onSwipeToDismissFeed(id) }
                                            }
                                            FeedBlockElement.Archive,
                                            FeedBlockElement.Error,
                                            -> Unit
                                            FeedBlockElement.Loading -> Unit
                                        }
                                    }
                                    else -> Unit
                                }
                            }

                            // Swiping is enabled only where the effect above would report
                            // something. An id-less card or a non-card row cannot be swiped at
                            // all, instead of sliding away with nothing reported.
                            val isDismissEnabled = when (feedBlockItem) {
                                is FeedBlockElement.Card -> feedBlockItem.id != null
                                FeedBlockElement.Archive,
                                FeedBlockElement.Error,
                                FeedBlockElement.Loading,
                                -> false
                            }

                            // With an empty background, nothing shows behind a row while it is
                            // swiped. Start-to-end dismissal is always off, so only the
                            // end-to-start direction can settle.
                            SwipeToDismissBox(
                                state = dismissState,
                                backgroundContent = {},
                                enableDismissFromStartToEnd = false,
                                enableDismissFromEndToStart = isDismissEnabled,
                            ) {
                                Column {
                                    // first() cannot throw here, because this row lambda only runs
                                    // for elements of a non-empty data. Rows are matched by
                                    // equality, so for feed A, B, C, A gets a 0dp gap above it and
                                    // B and C get 8dp each.
                                    if (data.first() == feedBlockItem) {
                                        Spacer(Modifier.height(0.dp))
                                    } else {
                                        Spacer(Modifier.height(8.dp))
                                    }

                                    // One FeedItemRow draws every element kind, including the
                                    // loading and error rows. onPaginationRetry is passed here and
                                    // to the news block, so a retry from either reaches the same
                                    // callback.
                                    FeedItemRow(
                                        item = feedBlockItem,
                                        onPaginationRetry = onPaginationRetry,
                                        onDoctorClicked = onDoctorClicked,
                                        onClinicClicked = onClinicClicked,
                                        onArchiveFeedClicked = onArchiveFeedClicked,
                                        onFeedCardClicked = onFeedCardClicked,
                                        onVideoChatClicked = onVideoChatClicked,
                                    )

                                    // Only the row equal to the last element gets 24dp below it.
                                    // In a one-element feed, that row gets 0dp above it and 24dp
                                    // below.
                                    if (data.last() == feedBlockItem) {
                                        Spacer(Modifier.height(24.dp))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The news and marketing block is always the final row. Its onEndListReached is wired
            // to onNewsAndMarketingEndReached, which lets the caller load more when that block's
            // list reaches its end.
            state.newsAndMarketingBlockState?.let {
                item(key = "NewsAndMarketingBlockState") {
                    Box(modifier = Modifier.animateItemPlacement()) {
                        NewsAndMarketingBlock(
                            state = it,
                            onEndListReached = onNewsAndMarketingEndReached,
                            onNewsClicked = onNewsClicked,
                            onMarketingCampaignClicked = onMarketingCampaignClicked,
                            onPaginationRetry = onPaginationRetry,
                        )
                    }
                }
            }
        }
        // Declared after the LazyColumn in the same Box, the indicator is drawn on top of the list
        // and aligned to its top centre. Its colours come from the app theme's white and accent.
        PullToRefreshContainer(
            state = pullToRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = AppTheme.AppThemeShapes.white(),
            contentColor = AppTheme.AppThemeShapes.accent(),
        )
    }
}
