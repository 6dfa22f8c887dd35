/*
 * Shows a horizontal row of news and marketing cards taken from NewsAndMarketingBlockState, with
 * shimmer placeholders while data loads and a retry tile when a page fails to load.
 * NewsAndMarketingBlock measures the available width and sets a single-card mode when the list
 * holds exactly one entry. It then sends each entry by type to a view-binding card, a shimmer
 * placeholder or an inline error tile. Reaching the end of the row is reported through
 * onEndListReached, and tapping the error tile calls onPaginationRetry. NewsAndMarketingBlockShim
 * draws a fixed, non-scrollable row of two placeholders that share one shimmer.
 */
package stories.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.home.state.NewsAndMarketingBlockState
import app.res.ElevationDimens
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import binders.bind
import compose.ext.rippleClickable as appClickable
import compose.ext.onBottomReached
import compose.ext.toPx
import databinding.ItemActualNewsBinding
import resources.R as LocalizationR
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.iconColor
import ui.kit.input.itemBackgroundColor
import ui.kit.input.placeholderColor
import ui.kit.input.shimmerColor
import ui.kit.input.widget_body_l_compact_m
import androidx.core.view.updateLayoutParams

@Composable
internal fun NewsAndMarketingBlock(
    state: NewsAndMarketingBlockState,
    onEndListReached: () -> Unit,
    onNewsClicked: (Long) -> Unit,
    onMarketingCampaignClicked: (Long, Long) -> Unit,
    onPaginationRetry: () -> Unit
) {
    // BoxWithConstraints supplies maxWidth, which lets a lone card stretch across the row minus
    // its side padding.
    BoxWithConstraints {
        val horizontalPadding = 16f
        val edgePadding = horizontalPadding.dp
        val width = maxWidth
        // For example, with maxWidth 360dp and 16dp edges, innerPadding is 328dp; toPx turns this
        // into pixels because the card is a classic View sized through layout params.
        val innerPadding = width - 2 * edgePadding
        val sizePx = toPx(innerPadding)

        // The size check counts every entry kind, including shim and error entries, but only the
        // two content branches read the flag.
        val isSingle = state.newsAndMarketingItems.size == 1
        // The remembered list state is created once per composition, and onEndListReached is
        // attached to it through onBottomReached.
        val listState = rememberLazyListState().onBottomReached(onEndListReached)

        LazyRow(
            state = listState,
            contentPadding = PaddingValues(start = edgePadding, end = edgePadding, bottom = horizontalPadding.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when statement picks the renderer by the entry's type, and each click lambda
            // captures that entry's own identifiers.
            items(state.newsAndMarketingItems) { item ->
                when (item) {
                    is NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem.NewsItem -> {
                        NewsAndMarketingItem(
                            isSingle,
                            sizePx,
                            item.title,
                            item.imageUrl,
                            item.isBadgeShown,
                            { onNewsClicked(item.newsId) }
                        )
                    }

                    is NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem.MarketingItem -> {
                        // Marketing cards report both campaignId and clinicId, while news cards
                        // report only newsId.
                        NewsAndMarketingItem(
                            isSingle,
                            sizePx,
                            item.title,
                            item.imageUrl,
                            item.isBadgeShown,
                            { onMarketingCampaignClicked(item.campaignId, item.clinicId) }
                        )
                    }

                    NewsAndMarketingBlockState.NewsAndMarketingItem.ShimItem -> {
                        // Each shimmer here uses ShimmerBounds.View, so every placeholder animates
                        // within its own bounds rather than in step with the window.
                        NewsAndMarketingShim(
                            rememberShimmer(
                                ShimmerBounds.View,
                                createShimmerTheme(
                                    AppTheme.AppThemeShapes.shimmerColor()
                                )
                            )
                        )
                    }

                    NewsAndMarketingBlockState.NewsAndMarketingItem.ErrorItem -> {
                        // The error tile has the same size as a placeholder, so the row keeps its
                        // geometry, and the whole tile is clickable to retry pagination.
                        Box(
                            Modifier
                                .size(
                                    width = dimensionResource(ElevationDimens.actual_widget_item_width),
                                    height = dimensionResource(ElevationDimens.actual_widget_item_height)
                                )
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppTheme.AppThemeShapes.itemBackgroundColor())
                                .appClickable(onClick = onPaginationRetry),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource(LocalizationR.string.appointment_loading_error),
                                    style = AppTheme.AppThemeColors.widget_body_l_compact_m()
                                )
                                Icon(
                                    painter = painterResource(LocalizationR.drawable.ic_reload),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(
                                            top = 8.dp
                                        )
                                        .size(
                                            24.dp
                                        ),
                                    tint = AppTheme.AppThemeShapes.iconColor()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun NewsAndMarketingBlockShim() {
    // One shimmer with Window bounds is shared by both placeholders, so they animate together.
    val shim = rememberShimmer(
        ShimmerBounds.Window,
        createShimmerTheme(
            AppTheme.AppThemeShapes.shimmerColor()
        )
    )

    // Scrolling is turned off because the row only stands in for content that has not loaded yet.
    LazyRow(
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false
    ) {
        // Two placeholders are drawn regardless of how many items will later arrive.
        items(2) {
            NewsAndMarketingShim(shim)
        }
    }
}


/**
 * Hosts the XML card layout inside Compose, sizes it for single or multi mode, and then fills it
 * with content.
 */
@Composable
private fun NewsAndMarketingItem(
    isSingle: Boolean,
    sizePx: Float,
    title: String,
    imageUrl: String?,
    badgeShown: Boolean,
    onClick: () -> Unit
) {
    // Holds the inflated layout's original [width, height] so the card can return to that size
    // after single mode overrides it; it is remembered so the values survive recomposition.
    val defaultSize = remember { mutableListOf<Int>() }
    AndroidViewBinding(
        ItemActualNewsBinding::inflate,
        update = {
            if (defaultSize.isEmpty()) {
                // The size is captured only on the first update where layoutParams is non-null. If
                // it is still null, the list stays empty and a later update tries again.
                root.layoutParams?.let { defaultSize += listOf(it.width, it.height) }
            }
            if (isSingle) {
                // The height is 0.56 of the width. For example, a sizePx of 984 gives a width of
                // 984 and a height of 551, since 551.04 is truncated to 551.
                root.updateLayoutParams {
                    width = sizePx.toInt()
                    height = (sizePx * 0.56).toInt()
                }
            } else if (defaultSize.isNotEmpty()) {
                // This branch restores the captured size when the row no longer holds a single
                // entry. If nothing was captured, the current params are left unchanged.
                root.updateLayoutParams {
                    width = defaultSize[0]
                    height = defaultSize[1]
                }
            }
            bind(this, title, imageUrl, badgeShown, onClick)
        })
}

@Composable
private fun NewsAndMarketingShim(shim: Shimmer) {
    // Uses the same item dimensions and corner radius as the error tile, so placeholders line up
    // with it.
    Spacer(
        Modifier
            .shimmer(shim)
            .size(
                width = dimensionResource(ElevationDimens.actual_widget_item_width),
                height = dimensionResource(ElevationDimens.actual_widget_item_height)
            )
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.AppThemeShapes.placeholderColor())
    )
}
