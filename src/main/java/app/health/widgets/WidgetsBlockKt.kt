/*
 * Lays out up to four home widgets in a fixed block: a large square on the left and, on the right,
 * two small squares above a wide tile. WidgetsBlock turns list positions into slot content, and
 * WidgetsBlockScaffold only sizes and places whatever four slots it is given. WidgetsBlockShim
 * reuses the same geometry with empty boxes. A tap on a rendered widget reports its HomeWidget
 * through onWidgetClicked.
 */
package app.health.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.state.HomeWidget
import app.home.state.WidgetWithBadge
import kotlinx.collections.immutable.ImmutableList

/**
 * Slots are filled by list index: 0 goes to the 2x2 square, 1 to the left 1x1, 2 to the right 1x1
 * and 3 to the 2x1 tile. Entries past index 3 are never shown. A shorter list leaves the later
 * slots empty, though the scaffold still reserves their space. For example, a two-item list fills
 * only the large square and the left small square.
 */
@Composable
fun WidgetsBlock(
  widgets: ImmutableList<WidgetWithBadge>,
  onWidgetClicked: (widget: HomeWidget) -> Unit,
) {
  WidgetsBlockScaffold(
    item2x2 = {
      val item2x2 = widgets.getOrNull(0)
      if (item2x2 != null) {
        // The click lambda captures this same HomeWidget, so the callback receives the widget
        // whose title, icon and color are drawn.
        val widget = item2x2.widget
        Widget(
          cellPlacement = LaneLayout.Size.Size2x2,
          titleResId = widget.getTitleResId(),
          iconResId = widget.getIconResId(),
          backgroundColor = widget.getBackgroundColor(),
          isShown = item2x2.isBadgeShown,
          onClick = { onWidgetClicked(widget) },
        )
      }
    },
    item1x1Left = {
      val item1x1Left = widgets.getOrNull(1)
      if (item1x1Left != null) {
        val widget = item1x1Left.widget
        Widget(
          cellPlacement = LaneLayout.Size.Size1x1,
          titleResId = widget.getTitleResId(),
          iconResId = widget.getIconResId(),
          backgroundColor = widget.getBackgroundColor(),
          isShown = item1x1Left.isBadgeShown,
          onClick = { onWidgetClicked(widget) },
        )
      }
    },
    item1x1Right = {
      val item1x1Right = widgets.getOrNull(2)
      if (item1x1Right != null) {
        val widget = item1x1Right.widget
        Widget(
          cellPlacement = LaneLayout.Size.Size1x1,
          titleResId = widget.getTitleResId(),
          iconResId = widget.getIconResId(),
          backgroundColor = widget.getBackgroundColor(),
          isShown = item1x1Right.isBadgeShown,
          onClick = { onWidgetClicked(widget) },
        )
      }
    },
    item2x1 = {
      val item2x1 = widgets.getOrNull(3)
      if (item2x1 != null) {
        val widget = item2x1.widget
        Widget(
          cellPlacement = LaneLayout.Size.Size2x1,
          titleResId = widget.getTitleResId(),
          iconResId = widget.getIconResId(),
          backgroundColor = widget.getBackgroundColor(),
          isShown = item2x1.isBadgeShown,
          onClick = { onWidgetClicked(widget) },
        )
      }
    },
  )
}

// Large square item on the left; on the right, two small squares above a wide item.
@Composable
fun WidgetsBlockScaffold(
  item2x2: @Composable () -> Unit,
  item1x1Left: @Composable () -> Unit,
  item1x1Right: @Composable () -> Unit,
  item2x1: @Composable () -> Unit,
) {
  // weight(1f) on both children splits the width into two equal halves after the 8dp gap.
  // aspectRatio(1f) makes each half square, so the block's height equals one half's width.
  Row(
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp).padding(bottom = 32.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    Box(
      modifier = Modifier.fillMaxWidth().weight(1f).aspectRatio(1f),
    ) { item2x2() }

    // The right square is split vertically into two equal rows. With a 100dp half, each row is
    // 46dp tall, and the top row holds two 46dp squares plus an 8dp gap, which is exactly 100dp
    // wide.
    Column(
      modifier = Modifier.fillMaxWidth().weight(1f).aspectRatio(1f),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      Row(
        modifier = Modifier.fillMaxHeight().weight(1f),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        Box(
          modifier = Modifier.fillMaxWidth().weight(1f).aspectRatio(1f),
        ) { item1x1Left() }

        Box(
          modifier = Modifier.fillMaxWidth().weight(1f).aspectRatio(1f),
        ) { item1x1Right() }
      }
      // The wide item takes the lower weighted half at full column width, for example 100×46dp.
      Box(
        modifier = Modifier.fillMaxSize().weight(1f),
      ) { item2x1() }
    }
  }
}

/**
 * Draws the block's footprint with no content in any slot.
 */
@Composable
fun WidgetsBlockShim() {
  WidgetsBlockScaffold(
    item2x2 = { Box(Modifier.fillMaxSize()) },
    item1x1Left = { Box(Modifier.fillMaxSize()) },
    item1x1Right = { Box(Modifier.fillMaxSize()) },
    item2x1 = { Box(Modifier.fillMaxSize()) },
  )
}
