/*
 * Draws a row with a fixed 48dp calendar control on the left and a lazily scrolled lane of date
 * buttons filling the remaining width. The control's look is chosen from
 * state.calendarButtonState: a shimmer placeholder, a spinner, or a tinted calendar icon that
 * forwards taps to onCalendarClicked. The lane renders each entry of state.dates through
 * UiKitScope.DateButton, passing the shared shimmer, a computed item width and the date and retry
 * callbacks. Scroll position lives in the caller-owned datesLaneState, so the caller can read or
 * move it and it survives recomposition of this bar.
 */
package app.ui.singletons

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.booking.CalendarButtonState
import app.booking.DatesBarState
import app.ui.compose2.CircularProgressIndicator
import app.ui.state.DateItem
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import compose.ext.rippleClickable
import java.time.LocalDate
import resources.DrawableRes
import ui.kit.input.AppTheme
import ui.kit.input.DateButton
import ui.kit.input.accent
import ui.kit.input.bgShimmer
import ui.kit.input.bgVioletLight
import ui.kit.input.disabledGray
import uikit.UiKitScope

/**
 * The opt-in covers animateItemPlacement, which is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DatesBar(
    state: DatesBarState,
    datesLaneState: LazyListState,
    shimmer:Shimmer,
    onCalendarClicked: () -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onRetryClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(start = 16.dp)
    ) {
        // All three branches use the same 48dp rounded box, so switching states never shifts the
        // lane beside it.
        when (state.calendarButtonState) {
            CalendarButtonState.Shim -> {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .shimmer(shimmer)
                        .background(AppTheme.AppThemeShapes.bgShimmer())
                )
            }
            // No click modifier is attached in this branch, so taps do nothing while dates are
            // loading.
            CalendarButtonState.LoadingDates -> {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppTheme.AppThemeShapes.bgVioletLight()),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            is CalendarButtonState.VisibleButton -> {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppTheme.AppThemeShapes.bgVioletLight())
                        .rippleClickable {
                            onCalendarClicked()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // isEnabled only picks the tint here; the rippleClickable above is attached in
                    // both cases, so taps reach onCalendarClicked either way.
                    val tint = if (state.calendarButtonState.isEnabled) {
                        AppTheme.AppThemeShapes.accent()
                    } else {
                        AppTheme.AppThemeShapes.disabledGray()
                    }

                    Image(
                        painter = painterResource(DrawableRes.ic_calendar),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(tint)
                    )
                }
            }
        }

        // The 8dp gap matches the lane's item spacing, so the button reads as part of the same
        // sequence.
        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives this box whatever width the button and spacer leave, and
        // BoxWithConstraints exposes that width as maxWidth for the item width calculation.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Width that fits three date buttons with their spacing and end padding
            val itemWidth = remember(this.maxWidth) { (this.maxWidth - 8.dp * 3 - 12.dp) / 3 }
            // Example: with maxWidth 300dp the width is (300 - 24 - 12) / 3 = 88dp; remember
            // recomputes it only when maxWidth changes.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = datesLaneState,
                contentPadding = PaddingValues(end = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Lazy list keys must be unique, so state.dates must not hold the same date twice;
                // stable date keys also let animateItemPlacement animate a date moving to a new
                // position. Date keys are LocalDate and the other keys are Int, so they never
                // compare equal to each other.
                itemsIndexed(
                    items = state.dates,
                    // Dates are keyed by their value, other items by their position
                    key = { index, item ->
                        when (item) {
                            is DateItem.Date -> item.date
                            DateItem.Loading -> index
                            DateItem.Shim -> index
                        }
                    },
                    contentType = { _, _ -> null }
                ) { _, item ->
                    Box(modifier = Modifier.animateItemPlacement(), contentAlignment = Alignment.TopStart) {
                        // The whole DateItem is passed so DateButton decides how to draw a date,
                        // loading or shimmer entry, and every item gets the same retry callback.
                        UiKitScope.DateButton(
                            date = item,
                            shimmer = shimmer,
                            width = itemWidth,
                            onDateSelected = onDateSelected,
                            onRetryClicked = onRetryClicked
                        )
                    }
                }
            }
        }
    }
}
