/*
 * Holds one reusable composable lambda that draws the edit action icon at the top-start of a box,
 * tinted with AppTheme.shapes.accent().
 */
package app.events.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import app.res.DrawableIds
import ui.kit.input.AppTheme
import ui.kit.input.accent

object ComposableSingletons {
    val editIcon: @Composable () -> Unit =
        @Composable { Box(contentAlignment = Alignment.TopStart) {
            // A null contentDescription makes accessibility services treat the icon as decorative,
            // so nothing is announced for it.
            Icon(
                painter = painterResource(DrawableIds.ic_action_edit),
                contentDescription = null,
                tint = AppTheme.shapes.accent(),
            )
        } }
}
