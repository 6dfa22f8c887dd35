/*
 * Holds one shared composable lambda that draws a circular placeholder filled with the theme's
 * shimmer background color.
 */
package app.ui.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.components.PlaceholderBox
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer

object TorvoVoSingletons {
    /**
     * Padding comes before clip, so the circle is cut inside the 16dp inset and the background
     * fills only that clipped area.
     */
    val content: @Composable () -> Unit = {
        PlaceholderBox(
            modifier = Modifier
                .padding(16.dp)
                .clip(CircleShape)
                .background(
                    AppTheme.AppThemeShapes.bgShimmer(),
                ),
        )
    }
}
