/*
 * Draws the bottom navigation bar: a thin divider above a Material 3 NavigationBar with one
 * equally weighted slot for each entry in the given list. Each slot shows a remote image inside a
 * coloured ring, a filled accent circle for the Services tab, or a tinted vector icon, plus an
 * optional dot or count badge and a title label. A short tap reports the destination through
 * onNavigationBarItemSelected. Holding a slot past the platform long-press timeout gives haptic
 * feedback and calls onNavigationBarItemLongClicked, and the release after that hold is swallowed.
 * Selection comes from the caller's list, and the bar keeps only per-slot press state.
 */
package root.navigation.states

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import navigation.badge.BadgeState
import app.navigation.destinations.Destination
import app.ui.compose2.GlideImageFixedPreview
import kotlin.math.abs
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation2.resolve as toNavBarResources
import app.host.navigation.NavBarItemWithSelection
import resources.R
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.badgeContainer
import ui.kit.input.caption
import ui.kit.input.caption2Medium
import ui.kit.input.indicator
import ui.kit.input.neutral
import ui.kit.input.surface
import ui.kit.input.textSecondary
import app.ui.compose2.pixelsToDp as pxToDp

/**
 * The bar does not change selection itself, so the caller must pass a new list with updated
 * isSelected values after handling a selection callback.
 */
@Composable 
fun NavigationBottomBar(
    navigationBarItems: ImmutableList<NavBarItemWithSelection>,
    onNavigationBarItemSelected: (Destination) -> Unit,
    onNavigationBarItemLongClicked: (Destination) -> Unit,
){
    Column {
        Divider(
            thickness = 1.dp,
            color = AppTheme.Colors.neutral().copy(alpha = 0.5f)
        )
        // Read here, outside the per-item lambdas, so that the long-press coroutines can capture
        // it; composition locals cannot be read from inside a coroutine.
        val hapticFeedback = LocalHapticFeedback.current
        // Tonal elevation is set to zero so that no elevation tint is mixed into containerColor
        // and the bar matches the plain surface colour.
        NavigationBar(
            modifier = Modifier
                .padding(horizontal = 4.dp),
            containerColor = AppTheme.Colors.surface(),
            tonalElevation = 0.dp,
        ) {
            // One scope is shared by all slots, and the long-press jobs launched in it are
            // cancelled when the bar leaves composition.
            val scope = rememberCoroutineScope()
            // The press state below is remembered with the index as its key, so it belongs to the
            // slot position and not to the destination; reordering the list leaves the state at
            // the old positions.
            navigationBarItems.forEachIndexed { index, item ->
                Box(modifier = Modifier.weight(1f)) {
                    Row {
                        val interactionSource = remember(index) { MutableInteractionSource() }
                        var isLongPressed by remember(index) { mutableStateOf(false) }
                        var longPressJob by remember(index) { mutableStateOf<Job?>(null) }
                        // The timeout is read from the platform view configuration on each
                        // recomposition, so the hold length follows the device setting.
                        val longPressTimeout = LocalViewConfiguration.current.longPressTimeoutMillis
                        // Holding the item past the long-press timeout triggers the long-click callback
                        if (interactionSource.collectIsPressedAsState().value) {
                            // Only the first recomposition of a press starts the timer, because
                            // later recompositions during the same press see a non-null job. The
                            // job stays set after it finishes until the press ends.
                            if (longPressJob == null) longPressJob = scope.launch {
                                // The flag is cleared at the start of every press, so a press can
                                // only be treated as long if it outlasts this new timer.
                                isLongPressed = false
                                delay(longPressTimeout)
                                isLongPressed = true
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                // The destination passed here is captured when the press began.
                                onNavigationBarItemLongClicked(item.item)
                            }
                        } else {
                            // Releasing or cancelling the press before the timeout cancels the
                            // delay, so the long-click callback never runs. Clearing the job lets
                            // the next press start a fresh timer.
                            longPressJob?.cancel()
                            longPressJob = null
                        }
                        // The icon and text colours passed as Unspecified leave the icon tint to
                        // the item_color chosen inside the icon slot. The item's click fires on
                        // release, after the press state has already reset the timer.
                        NavigationBarItem(
                            selected = item.isSelected,
                            onClick = {
                                if (isLongPressed) {
                                    // the release after a long press only resets the flag
                                    isLongPressed = false
                                } else {
                                    // This is reached only when the release came before the
                                    // long-press timer finished.
                                    onNavigationBarItemSelected(item.item)
                                }
                            },
                            icon = {
                                val item_color = if (item.isSelected) {
                                    // The selected colour is the accent, so a selected remote icon
                                    // gets an accent ring and a selected vector icon gets an
                                    // accent tint.
                                    AppTheme.Colors.accent()
                                } else {
                                    // The unselected colour is the same half-transparent neutral
                                    // as the divider above the bar.
                                    AppTheme.Colors.neutral().copy(alpha = 0.5f)
                                }
                                Box(
                                    modifier = Modifier
                                        .height(ItemSize)
                                        .onGloballyPositioned { it.positionInRoot() },
                                    contentAlignment = Alignment.Center,
                                ){
                                    // The ring is a filled ItemSize circle with the image laid
                                    // over it, shrunk by LabelInset on each side: 24dp minus 2
                                    // times 1.5dp gives 21dp. This leaves a 1.5dp band of
                                    // item_color visible around the image.
                                    item.iconImageUrl?.let { url ->
                                        // remote icon drawn inside a ring of the item colour
                                        Spacer(
                                            modifier = Modifier
                                                .size(ItemSize)
                                                .clip(CircleShape)
                                                .background(item_color)
                                        )
                                        // The destination's own vector icon resource is passed
                                        // together with the URL. The image is cropped to a circle
                                        // so that it fills the inner disc.
                                        GlideImageFixedPreview(
                                            url,
                                            null,
                                            item.item.toNavBarResources().iconRes,
                                            Modifier
                                                .size(ItemSize - LabelInset * 2)
                                                .align(Alignment.Center)
                                                .clip(CircleShape),
                                            contentScale = ContentScale.Crop,
                                        )
                                    } ?: run {
                                        // Without a remote image, the Services tab gets a 32dp
                                        // accent disc with a surface-coloured icon that looks the
                                        // same whether selected or not. Because the size is
                                        // unbounded, the disc can extend past the 24dp icon box
                                        // instead of being clamped to it.
                                        if (item.item is Destination.Tab.Services) {
                                            Box(
                                                modifier = Modifier
                                                    .wrapContentSize(unbounded = true)
                                                    .size(32.dp)
                                                    .clip(CircleShape)
                                                    .background(AppTheme.Colors.accent()),
                                                contentAlignment = Alignment.Center,
                                            ) {
                                                Icon(
                                                    imageVector = ImageVector.vectorResource(R.drawable.uikit_ic_services),
                                                    contentDescription = null,
                                                    tint = AppTheme.Colors.surface(),
                                                )
                                            }
                                        } else {
                                            // All other tabs show their resolved vector icon,
                                            // tinted by selection.
                                            Icon(
                                                imageVector = ImageVector.vectorResource(item.item.toNavBarResources().iconRes),
                                                contentDescription = null,
                                                tint = item_color,
                                            )
                                        }
                                    }

                                    // The badge is drawn after the icon in the same Box, so it
                                    // sits on top of the icon and is aligned to the top-end
                                    // corner.
                                    when (val badge_state = item.badge) {
                                        is BadgeState.VisibleBadge -> {
                                            // This holds the badge's measured width in pixels. It
                                            // starts at 0 until onPlaced reports a width.
                                            var badge_size by remember { mutableIntStateOf(0) }
                                            // hidden until the badge has been measured, except in previews
                                            val alpha by animateFloatAsState(
                                                targetValue = if (badge_size <= 0 && !LocalInspectionMode.current) 0f else 1f,
                                                label = "",
                                            )
                                            // The bullet is a fixed 8dp dot. Count badges get a
                                            // fixed 16dp height and take their width from their
                                            // text.
                                            val badgeModifier = when (badge_state) {
                                                BadgeState.VisibleBadge.Bullet -> Modifier.size(8.dp)
                                                is BadgeState.VisibleBadge.Above99,
                                                is BadgeState.VisibleBadge.Below99Inclusively -> Modifier.height(BadgeSize)
                                            }
                                            // The x offset for count badges is 8dp plus the gap
                                            // between BadgeSize and the measured width. A
                                            // 16dp-wide badge shifts 8dp, and a 28dp-wide "99+"
                                            // shifts 8 + 12 = 20dp. Before measuring, the width is
                                            // 0 and the shift would be 24dp, which is why the
                                            // alpha keeps the badge invisible until badge_size is
                                            // positive. The y offset of -4dp lifts count badges
                                            // above the icon's top edge.
                                            Badge(
                                                modifier = badgeModifier
                                                    .align(Alignment.TopEnd)
                                                    .onPlaced { badge_size = it.size.width }
                                                    .offset(
                                                        x = when (badge_state) {
                                                            BadgeState.VisibleBadge.Bullet -> 0.dp
                                                            is BadgeState.VisibleBadge.Above99,
                                                            is BadgeState.VisibleBadge.Below99Inclusively ->
                                                                8.dp + abs((BadgeSize - badge_size.pxToDp()).value).dp
                                                        },
                                                        y = when (badge_state) {
                                                            BadgeState.VisibleBadge.Bullet -> 0.dp
                                                            is BadgeState.VisibleBadge.Above99,
                                                            is BadgeState.VisibleBadge.Below99Inclusively -> (-4).dp
                                                        },
                                                    )
                                                    .graphicsLayer(alpha = alpha),
                                                containerColor = AppTheme.Colors.badgeContainer(),
                                                contentColor = AppTheme.Colors.surface(),
                                            ) {
                                                // The bullet has no content. Counts up to 99 show
                                                // the number, and anything above shows the fixed
                                                // "99+" text.
                                                when (badge_state) {
                                                    BadgeState.VisibleBadge.Bullet -> {}
                                                    is BadgeState.VisibleBadge.Below99Inclusively -> {
                                                        Text(
                                                            text = (badge_state as BadgeState.VisibleBadge.Below99Inclusively).count.toString(),
                                                            style = AppTheme.Typography.caption(),
                                                        )
                                                    }
                                                    is BadgeState.VisibleBadge.Above99 -> {
                                                        Text(
                                                            text = "99+",
                                                            style = AppTheme.Typography.caption(),
                                                        )
                                                    }
                                                    else -> {}
                                                }
                                            }
                                        }
                                        // A hidden badge draws nothing and leaves the icon alone
                                        // in the Box.
                                        BadgeState.Hidden -> {}
                                    }
                                }
                            },
                            label = {
                                Text(
                                    text = stringResource(item.item.toNavBarResources().titleRes),
                                    style = AppTheme.Typography.caption2Medium(color = Color.Unspecified),
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                )
                            },
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = Color.Unspecified,
                                selectedTextColor = AppTheme.Colors.accent(),
                                indicatorColor = AppTheme.Colors.indicator(),
                                unselectedIconColor = Color.Unspecified,
                                unselectedTextColor = AppTheme.Colors.textSecondary(),
                            ),
                            interactionSource = interactionSource,
                        )
                    }
                }
            }
        }
    }
}

/**
 * ItemSize is the height of the icon box and the diameter of the ring around remote icons.
 */
val ItemSize = 24.dp
/**
 * LabelInset is the ring's thickness: the remote image is inset by this amount on each side.
 */
val LabelInset = 1.5.dp
/**
 * BadgeSize is the height of count badges and also the reference width used in their x-offset
 * calculation.
 */
val BadgeSize = 16.dp
