/*
 * Renders the archived feed state as a full-width white vertical list, where FeedBlock draws each
 * block and the click and retry callbacks are passed straight through. The list state is built
 * with BottomReached from onBottomReached so the caller can react at the end of the list. Blocks
 * get a 16 dp gap above the first, 8 dp above each of the others, and 16 dp after the last.
 */
package app.cylania.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import archive.ArchivedFeed
import cards.CardSpec
import doctors.ClinicRef
import feed3.FeedBlock
import feedmodel.Feed
import compose.ext.BottomReached
import ui.kit.input.AppTheme
import ui.kit.input.white

@Composable
fun ListShown(
    state: ArchivedFeed.FeedState,
    onBottomReached: () -> Unit,
    onPaginationRetry: () -> Unit,
    onDoctorClicked: (ClinicRef.Specialized.Doctor) -> Unit,
    onClinicClicked: (CardSpec.Clinic.CardModel) -> Unit,
    onFeedCardClicked: (Feed.Item.Action) -> Unit
) {
    val feedBlock = state.feedBlock
    // The wrapped state returned by BottomReached is the one given to LazyColumn below, which ties
    // the bottom-reached callback to this list's scrolling.
    val listState = rememberLazyListState().BottomReached(onBottomReached)
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.Colors.white()),
        state = listState
    ) {
        // When feedBlock or its items are null, no rows are emitted and only the empty white list
        // shows; first() and last() are only evaluated inside item content, so an empty list never
        // reaches them.
        feedBlock?.items?.let { items ->
            items(
                items = items,
                itemContent = { item ->
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // First and last are matched by equality rather than index, so any block
                        // equal to the first one gets the 16 dp top gap. With a single item, both
                        // 16 dp gaps apply.
                        if (item == items.first()) {
                            Spacer(
                                modifier = Modifier.height(16.dp)
                            )
                        } else {
                            Spacer(
                                modifier = Modifier.height(8.dp)
                            )
                        }
                        // The remaining two callbacks are not handled on this screen
                        FeedBlock(
                            feedBlock = item,
                            onPaginationRetry = onPaginationRetry,
                            onDoctorClicked = onDoctorClicked,
                            onClinicClicked = onClinicClicked,
                            { },
                            onFeedCardClicked = onFeedCardClicked,
                        ) { }
                        // Only a block equal to the last one gets this trailing spacer, leaving 16
                        // dp of space below the final block.
                        if (item == items.last()) {
                            Spacer(
                                modifier = Modifier.height(16.dp)
                            )
                        }
                    }
                }
            )
        }
    }
}
