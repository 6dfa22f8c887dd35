/*
 * Holds a composable lambda that draws a horizontal row of eight placeholder story circles inside
 * a BoxWithConstraintsScope. Each item takes its square size from calculateStorySize. It then
 * draws an outer ring whose stroke width equals the story padding, and a filled inner dot, both in
 * the hover violet color. Because the lambda is a val, callers can pass it directly as
 * BoxWithConstraints content.
 */
package stories.blocks

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import compose.ext.toPx
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLightHover

internal object StoriesBlockLambdas {
    val storiesBlock: @Composable BoxWithConstraintsScope.() -> Unit = {
        val storyWidth = calculateStorySize()

        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 10.dp, bottom = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The item count is fixed at eight, and no item data is read, so every item looks the
            // same.
            items(8) {
                val color = AppTheme.Colors.bgVioletLightHover()
                // The padding in pixels sets both the ring's stroke width and the downward shift
                // of the two circles.
                val pad = toPx(storyPadding)
                // Inner dot: story width without padding and gaps on both sides
                val innerSize = remember(storyWidth) {
                    // Keyed on storyWidth, remember recomputes this dp value when the width changes, while toPx
                    // outside it follows the current density. For example, width 64dp, padding 4dp
                    // and gap 2dp give 64 - 8 - 4 + 2 = 54dp.
                    storyWidth - storyPadding * 2 - storyGap * 2 + 2.dp
                }.let { toPx(it) }

                // requiredSize makes the canvas exactly storyWidth square, even if the incoming
                // constraints are smaller.
                Canvas(modifier = Modifier.requiredSize(storyWidth)) {
                    // Both circles share a center moved down by half the stroke width, so they
                    // stay concentric. For example, 4dp padding moves them down 2dp.
                    drawCircle(
                        color = color,
                        radius = size.height / 2f,
                        center = center.copy(y = center.y + pad / 2),
                        style = Stroke(width = pad)
                    )
                    // A 54dp inner size gives a 27dp radius, which leaves a gap between the dot
                    // and the ring.
                    drawCircle(
                        color = color,
                        radius = innerSize / 2,
                        center = center.copy(y = center.y + pad / 2),
                        style = Fill
                    )
                }
            }
        }
    }
}
