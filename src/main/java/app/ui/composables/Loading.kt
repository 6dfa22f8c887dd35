/*
 * Draws a shimmering skeleton of the home screen while it loads, as a vertical list of placeholder
 * rows driven by a LoadingState. Some rows are always shown. The debt, feed, stories and
 * news-and-marketing placeholders fade in and out as the state's matching flags change. One
 * remembered shimmer, themed with the shimmer background colour, is applied to the whole list so
 * every row animates in step.
 */
package app.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.ui.Modifier
import app.home.state.ScreenState.LoadingState
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer

@Composable
fun Loading(state: LoadingState) {
    // Window bounds make the highlight sweep across the whole window, so rows at different
    // positions show one continuous band instead of each running its own.
    val shimmer = rememberShimmer(
        ShimmerBounds.Window,
        createShimmerTheme(
            AppTheme.Colors.bgShimmer
        )
    )
    // The shimmer modifier sits on the column rather than on each item, so every placeholder
    // inside it is animated by the same shimmer instance.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .shimmer(shimmer),
    ) {
        item(
            content = LoadingComposables.leadingPlaceholder,
        )

        item(
            content = LoadingComposables.placeholderBeforeDebt,
        )

        // Each optional block is wrapped in AnimatedVisibility inside a stable item, so a flag
        // change animates the block instead of adding or removing a list entry.
        item {
            AnimatedVisibility(
                visible = state.isDebtBlockShown,
                content = LoadingComposables.debtBlockPlaceholder,
            )
        }

        item(
            content = LoadingComposables.placeholderAfterDebt,
        )

        item(
            content = LoadingComposables.placeholderBeforeFeed,
        )

        item {
            AnimatedVisibility(
                visible = state.isFeedBlockShown,
                content = LoadingComposables.feedBlockPlaceholder,
            )
        }

        item {
            AnimatedVisibility(
                visible = state.isStoriesBlockShown,
                content = LoadingComposables.storiesBlockPlaceholder,
            )
        }

        item {
            AnimatedVisibility(
                visible = state.isNewsAndMarketingBlockShown,
                content = LoadingComposables.newsAndMarketingBlockPlaceholder,
            )
        }
    }
}
