/*
 * Draws ReviewsState.ScreenShown as a lazy list with three kinds of row: a clickable review, a
 * two-bar skeleton while a page loads, and a retry row for a failed page.
 */
package reviews.ui.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.review.ReviewUiState
import compose.ext.onBottomReached
import compose.ext.rippleClickable
import doctor.profile.ui.ReviewItem
import reviews.ReviewsState
import ui.kit.input.AppTheme
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.SkeletonItem
import ui.kit.input.skeletonShape

/** The doctor's reviews, one a row; reaching the last row asks for the next page. */
@Composable
fun ReviewsList(
    state: ReviewsState.ScreenShown,
    onReviewClick: (ReviewUiState.Review) -> Unit,
    onLoadMore: () -> Unit,
    onRetry: () -> Unit,
) {
    // The list state is remembered across recompositions, so the scroll position survives a new
    // state.reviews.
    LazyColumn(state = rememberLazyListState().onBottomReached(onLoadMore)) {
        items(state.reviews) { item ->
            when (item) {
                is ReviewUiState.Review -> Box(Modifier.fillMaxWidth().rippleClickable { onReviewClick(item) }) {
                    // Review text is capped at five lines, and the whole full-width row, not only
                    // the text, takes the click.
                    ReviewItem(item = item, maxLines = 5)
                }
                ReviewUiState.Shim -> Column(Modifier.padding(16.dp)) {
                    // The skeleton shows two bars, 160 dp and 280 dp wide; the second has square
                    // corners and sits 12 dp lower.
                    AppTheme.SkeletonItem(skeletonShape(160.dp))
                    AppTheme.SkeletonItem(skeletonShape(280.dp, isRounded = false), Modifier.padding(top = 12.dp))
                }
                // Retrying is left to the caller's onRetry.
                ReviewUiState.PaginationError -> PaginationErrorListItem(onRetryClicked = onRetry)
            }
        }
    }
}
