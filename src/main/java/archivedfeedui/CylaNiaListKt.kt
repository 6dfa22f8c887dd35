/*
 * Draws the archived feed. While the state has no feed block it shows the loading shim; once it
 * has one, it shows a lazy column with one FeedBlock per item.
 */
package archivedfeedui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.booking.state3.FeedBlockState.Item.Content
import app.ui.state.CardStyles.CardSpec.CardModel
import clinics.ClinicRef.Specialized.Doctor
import feed3.FeedBlock
import feed3.FeedBlockShim
import galnorex.CylaNiaState

/** The archived feed while it loads. */
@Composable
internal fun CylaNiaLoading() {
    FeedBlockShim()
}

/** The archived feed's rows, each drawn as a feed block. */
@Composable
internal fun CylaNiaList(
    state: CylaNiaState.FeedState,
    onBackClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onDoctorClicked: (Doctor) -> Unit,
    onClinicClicked: (CardModel) -> Unit,
    onFeedCardClicked: (Content) -> Unit,
) {
    // A null feedBlock means the feed is still loading, so the shim is emitted and the function
    // returns early.
    val feedBlock = state.feedBlock ?: return CylaNiaLoading()
    LazyColumn {
        // With no key given, rows are keyed by position. Retry serves as pagination retry, back as
        // the archive-feed action, and video-chat taps share onFeedCardClicked.
        items(feedBlock.items) { item ->
            FeedBlock(
                item = item,
                onPaginationRetry = onRetryClicked,
                onDoctorClicked = onDoctorClicked,
                onClinicClicked = onClinicClicked,
                onArchiveFeedClicked = onBackClicked,
                onFeedCardClicked = onFeedCardClicked,
                onVideoChatClicked = onFeedCardClicked,
            )
        }
    }
}
