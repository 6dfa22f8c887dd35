/*
 * Renders the shown reviews state as a lazy vertical list with three kinds of rows: clickable
 * review cards, a pagination error row with retry, and shimmer placeholders. The scroll state is
 * passed through the onBottomReached extension with the caller's callback, and the list uses the
 * state it returns. Taps and retries are only forwarded to the caller's lambdas. Each row is keyed
 * and wrapped in animateItemPlacement, so rows animate when the reviews list changes.
 */
package reviewlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.review.ReviewUiState
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import compose.ext.onBottomReached
import compose.ext.rippleClickable
import doctor.profile.ui.ReviewItem
import reviews.ReviewsState
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.bgShimmer
import ui.kit.input.bgVioletLight
import ui.kit.input.white

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListShown(
    state: ReviewsState.ScreenShown,
    onBottomReached: () -> Unit,
    onRetry: () -> Unit,
    onItemClicked: (ReviewUiState.Review) -> Unit
) {

    // One value sets both the outer padding and the gap between rows, so every card sits 16dp from
    // the edges and from its neighbours.
    val contentPadding = 16f
    val listState = rememberLazyListState().onBottomReached(onBottomReached)

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(white(AppTheme.shapes)),
        contentPadding = PaddingValues(contentPadding.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(contentPadding.dp)
    ) {
        // Keys let animateItemPlacement follow a row as the list changes: a review that moves from
        // index 3 to index 5 keeps the same hashCode key and slides rather than being recreated.
        itemsIndexed(
            items = state.reviews,
            key = { index, item ->
                when (item) {
                    is ReviewUiState.Review -> item.hashCode().toLong()
                    // Built from hashCode, this key is the same for every PaginationError row.
                    ReviewUiState.PaginationError -> item.hashCode().toLong()
                    // shimmer placeholders are keyed by their position
                    ReviewUiState.Shim -> index
                }
            },
        ) { _, item ->
            Box(modifier = Modifier.animateItemPlacement()) {
                when (item) {
                    ReviewUiState.PaginationError -> {
                        // The error row gets the caller's onRetry as is.
                        PaginationErrorListItem(onRetry)
                    }

                    is ReviewUiState.Review -> {
                        // Clip comes first so the violet background and the ripple are both
                        // confined to the 12dp rounded corners; the click passes the review
                        // itself.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .wrapContentHeight()
                                .background(bgVioletLight(AppTheme.shapes))
                                .rippleClickable { onItemClicked(item) }
                        ) {
                            // In the list, review text is cut at five lines.
                            ReviewItem(item = item, maxLines = 5)
                        }
                    }

                    // Each placeholder is a fixed-height shimmer block.
                    ReviewUiState.Shim -> ShimLayout()
                }
            }
        }
    }
}

@Composable
fun ShimLayout() {
    // ShimmerBounds.View makes the shimmer animate within this spacer's own bounds, over a fixed
    // 176dp height.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(176.dp)
            .shimmer(
                rememberShimmer(
                    shimmerBounds = ShimmerBounds.View,
                    theme = createShimmerTheme(bgShimmer(AppTheme.shapes)),
                )
            )
            .clip(RoundedCornerShape(12.dp))
            .background(bgShimmer(AppTheme.shapes))
    )
}
