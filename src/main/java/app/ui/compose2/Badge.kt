/*
 * Draws a small red filled circle in a top corner of the enclosing BoxScope, pushed partly outside
 * that corner. The edge parameter picks both the corner and the direction of the horizontal
 * offset, and horizontalPadding sets the circle's diameter.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.red

@Composable
fun BoxScope.Badge(
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 4.dp,
    edge: Edge = Edge.Start,
) {
    val alignment = when (edge) {
        Edge.Start -> Alignment.TopStart
        Edge.End -> Alignment.TopEnd
    }
    // Start moves the dot left and End moves it right, so it always pushes outward past the chosen
    // corner. With the defaults, the 16.dp dot is shifted 4.dp sideways and 4.dp up.
    val offsetDp = when (edge) {
        Edge.Start -> -verticalPadding
        Edge.End -> verticalPadding
    }

    Box(modifier = Modifier.align(alignment)) {
        Spacer(
            modifier = Modifier
                .size(horizontalPadding)
                .offset(x = offsetDp, y = -verticalPadding)
                .clip(CircleShape)
                .background(AppTheme.Colors.red())
        )
    }
}
