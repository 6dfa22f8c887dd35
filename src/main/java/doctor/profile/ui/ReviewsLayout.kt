/*
 * Renders a doctor's reviews section with Jetpack Compose. ReviewsLayout draws nothing for an
 * empty state. Otherwise it draws a header, with a "view all" button when there is more than one
 * review, and then a snapping horizontal row of fixed-height cards. Each card is a clickable
 * rounded box that hands its review to ReviewItem. ReviewItem lays out author, recommendation,
 * mark and date from sealed visible or hidden states, then the clamped body text. Clicks leave
 * only through the two callbacks, and the only state held here is the row's scroll position.
 */
package doctor.profile.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clinic.mapper.AppointmentPlaces
import app.review.ReviewUiState
import resources.R
import app.ui.compose2.TextButtonWithRipple
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight
import ui.kit.input.body
import ui.kit.input.textSecondary
import ui.kit.input.title1
import ui.kit.input.title2
import ui.kit.input.white
import compose.ext.rippleClickable as appClickable

/**
 * Draws one review: a header of author and rating details above the body text. The default
 * maxLines of Int.MAX_VALUE leaves the body unclamped unless the caller passes a limit; the
 * carousel below passes 5.
 */
@Composable
fun ReviewItem(item: ReviewUiState.Review, maxLines: Int = Int.MAX_VALUE) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both header columns share this Box and align to opposite corners, so the header is as
        // tall as the taller column. The alignment switches below keep the two sides level whether
        // one or two lines are shown on each side.
        Box(modifier = Modifier.fillMaxWidth()) {
            // The author column moves to the bottom once a recommendation line is shown
            Column(
                modifier = Modifier.align(
                    if (item.recommendationState is ReviewUiState.Review.ReviewRecommendationState.HiddenRecommendation) {
                        // With no recommendation the left column holds only the name, so it sits
                        // at the top, level with the mark on the right.
                        Alignment.TopStart
                    } else {
                        // With a recommendation the left column has two lines, so bottom alignment
                        // puts the recommendation row on the same baseline region as the date on
                        // the right.
                        Alignment.BottomStart
                    }
                ),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
                horizontalAlignment = Alignment.Start
            ) {
                // A hidden author falls back to the generic patient string resource instead of
                // leaving the line empty.
                val text = when (val state = item.authorState) {
                    ReviewUiState.Review.ReviewAuthorState.HiddenAuthor -> stringResource(R.string.patient)
                    is ReviewUiState.Review.ReviewAuthorState.VisibleAuthor -> state.author
                }
                Text(
                    text = text,
                    style = AppTheme.Typography.title2(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A hidden recommendation emits nothing, so the column keeps only the name line.
                when (val state = item.recommendationState) {
                    ReviewUiState.Review.ReviewRecommendationState.HiddenRecommendation -> Unit
                    is ReviewUiState.Review.ReviewRecommendationState.VisibleRecommendation -> {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The flag chooses between a like icon with the recommend text and a
                            // dislike icon with the not-recommend text. The icons have no content
                            // description, so only the text is announced.
                            if (state.isRecommended) {
                                Image(
                                    painter = painterResource(R.drawable.uikit_ic_like),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                                Text(
                                    text = stringResource(R.string.doctor_reviews_recommend),
                                    style = AppTheme.Typography.body(),
                                )
                            } else {
                                Image(
                                    painter = painterResource(R.drawable.uikit_ic_dislike),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                                Text(
                                    text = stringResource(R.string.doctor_reviews_not_recommend),
                                    style = AppTheme.Typography.body(),
                                )
                            }
                        }
                    }
                }
            }
            // The mark column moves to the bottom once a creation date is shown
            Column(
                modifier = Modifier.align(
                    if (item.createdAtState is ReviewUiState.Review.ReviewCreatedAtState.HiddenCreatedAt) {
                        // Without a date the right column holds only the mark, so it stays at the
                        // top corner.
                        Alignment.TopEnd
                    } else {
                        // With a date there are two lines, so bottom alignment lines the date up
                        // with the bottom of the left column.
                        Alignment.BottomEnd
                    }
                ),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
                horizontalAlignment = Alignment.Start
            ) {
                // A hidden mark emits nothing, so only the date, if visible, appears on the right.
                when (val state = item.markState) {
                    ReviewUiState.Review.ReviewMarkState.HiddenMark -> Unit
                    is ReviewUiState.Review.ReviewMarkState.VisibleMark -> {
                        // Aligning the mark row to End keeps it against the right edge even when
                        // the date under it is wider.
                        Row(
                            modifier = Modifier.align(Alignment.End),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.uikit_ic_review_filled),
                                contentDescription = null,
                            )
                            // The mark is printed through toString with no extra formatting.
                            Text(
                                text = state.mark.toString(),
                                style = AppTheme.Typography.title2()
                            )
                        }
                    }
                }
                when (val state = item.createdAtState) {
                    ReviewUiState.Review.ReviewCreatedAtState.HiddenCreatedAt -> Unit
                    is ReviewUiState.Review.ReviewCreatedAtState.VisibleCreatedAt -> {
                        // The date is shown exactly as the string in the state and is centred
                        // under the mark.
                        Text(
                            text = state.date,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = AppTheme.Typography.body(AppTheme.Colors.textSecondary())
                        )
                    }
                }
            }
        }
        // The body starts 12dp under the header and is cut off with an ellipsis after maxLines
        // lines.
        Text(
            text = item.text,
            modifier = Modifier.padding(top = 12.dp),
            style = AppTheme.Typography.body(),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
    }
}

/**
 * The opt-in covers the experimental foundation API used here for the snapping fling behavior.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReviewsLayout(
    state: AppointmentPlaces.ReviewsState,
    onShowAllReviewsClicked: () -> Unit,
    onReviewClicked: (ReviewUiState.Review) -> Unit
) {
    // The empty state emits nothing at all, so neither the header nor the 32dp top padding takes
    // space on the screen.
    when (state) {
        AppointmentPlaces.ReviewsState.Empty -> Unit
        is AppointmentPlaces.ReviewsState.Loaded -> {
            Column(
                modifier = Modifier
                    .padding(top = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.reviews),
                        style = AppTheme.Typography.title1(),
                    )
                    // "View all" appears only for two or more reviews; a single review is already
                    // shown in full width in the row below.
                    if (state.reviews.count() > 1) {
                        TextButtonWithRipple(
                            stringResource(R.string.doctor_reviews_view_all),
                            onClick = onShowAllReviewsClicked
                        )
                    }
                }
                // The same list state drives both the row and the snap fling behavior, so a fling
                // settles with an item aligned rather than stopping mid-card.
                val scrollState = rememberLazyListState()
                // The row has a fixed height of 176dp, and each card fills that height through
                // fillParentMaxHeight.
                LazyRow(
                    state = scrollState,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(176.dp)
                        .background(AppTheme.Colors.white()),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    flingBehavior = rememberSnapFlingBehavior(scrollState),
                    content = {
                        itemsIndexed(
                            items = state.reviews,
                            key = { _, item -> item.hashCode().toLong() },
                            itemContent = { _, item ->
                                when (item) {
                                    is ReviewUiState.Review -> {
                                        // Card width is a fraction of the row's viewport. On a
                                        // 400dp-wide row, a lone review gets the full 400dp, and
                                        // each of several reviews gets 388dp.
                                        Box(
                                            modifier = Modifier
                                                .fillParentMaxWidth(
                                                    fraction = if (state.reviews.count() == 1) {
                                                        1f
                                                    } else {
                                                        0.97f
                                                    }
                                                )
                                                .fillParentMaxHeight()
                                                .clip(RoundedCornerShape(12.dp))
                                                .background(AppTheme.Colors.bgVioletLight())
                                                .appClickable {
                                                    // The whole review object goes to the callback, so
                                                    // the caller decides what to open for it.
                                                    onReviewClicked(item)
                                                }
                                        ) {
                                            // The body is clamped to five lines here so that long
                                            // reviews end with an ellipsis inside the fixed-height
                                            // card.
                                            ReviewItem(
                                                item = item,
                                                maxLines = 5
                                            )
                                        }

                                    }
                                    // Shim entries emit no content in this carousel.
                                    ReviewUiState.Shim -> Unit
                                    // Pagination error entries also emit no content in this
                                    // carousel.
                                    ReviewUiState.PaginationError -> Unit
                                }
                            }
                        )
                    }
                )
            }
        }
    }
}
