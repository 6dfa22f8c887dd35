/*
 * Lays out home-screen widgets in a horizontally scrolling row whose cells are sized so that three
 * fill the visible width. WidgetsLane turns each WidgetWithBadge into a composable lambda that
 * draws a Widget with its badge flag and click handler. It then passes that list to
 * WidgetsLaneScaffold, which measures the available width and places each lambda in a fixed-width
 * box inside a LazyRow. WidgetsLaneShim feeds the same scaffold six copies of one preview cell,
 * with scrolling turned off.
 */
package app.health.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.state.HomeWidget
import app.home.state.WidgetWithBadge
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * This is applied as LazyRow content padding and also subtracted twice in the item width, so both
 * uses must stay in step.
 */
private val horizontalPadding = 16.dp
private val bottomPadding = 16.dp
/**
 * Subtracted twice in the item width because three visible items have two gaps between them.
 */
private val itemSpacing = 8.dp

@Composable
fun WidgetsLane(
    widgets: PersistentList<WidgetWithBadge>,
    onWidgetClicked: (HomeWidget) -> Unit
) = WidgetsLaneScaffold(
    widgetsContents = widgets.map {
        // The click callback receives the HomeWidget, while the badge flag is read from the outer
        // WidgetWithBadge element.
        it.widget.let { widget ->
            @Composable {
                Widget(
                    cellPlacement = LaneLayout.InRow,
                    titleResId = widget.getTitleResId(),
                    iconResId = widget.getIconResId(),
                    backgroundColor = widget.getBackgroundColor(),
                    isShown = it.isBadgeShown,
                    onClick = { onWidgetClicked(widget) }
                )
            }
        }
    }.toPersistentList(),
    userScrollEnabled = true
)

@Composable
fun WidgetsLaneScaffold(
    widgetsContents: PersistentList<@Composable () -> Unit>,
    userScrollEnabled: Boolean
) = BoxWithConstraints(
    Modifier
        .fillMaxWidth()
        .padding(bottom = bottomPadding)
) {
    // Three items share the visible width between the side paddings and the gaps.
    val itemWidth = remember(maxWidth) { (maxWidth - horizontalPadding * 2 - itemSpacing * 2) / 3 }
    // With maxWidth 360dp each item gets (360 - 32 - 16) / 3 = 104dp. The value is remembered
    // keyed on maxWidth, so it follows width changes.
    LazyRow(
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = userScrollEnabled
    ) {
        items(widgetsContents) {
            Box(Modifier.width(itemWidth), contentAlignment = Alignment.TopStart) { it() }
        }
    }
}

/**
 * Six cells at one-third width overflow the row, and with scrolling off only the first three are
 * ever visible.
 */
@Composable
fun WidgetsLaneShim() = WidgetsLaneScaffold(
    widgetsContents = generateSequence { LaneSingletons.lanePreview1 }.take(6).toPersistentList(),
    userScrollEnabled = false
)
