/*
 * Defines the shimmer look used when no other theme is provided, along with the composition local
 * that hands it to composables.
 */
package app.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The three white stops fade from 25% alpha at the edges to opaque at the center. Each cycle waits
 * 1500 ms, sweeps for 800 ms, then restarts.
 */
internal val DEFAULT_THEME = ShimmerTheme(
    shimmerWidth = 400.dp,
    rotation = 15f,
    shaderColors = listOf(
        Color.White.copy(alpha = 0.25f),
        Color.White.copy(alpha = 1f),
        Color.White.copy(alpha = 0.25f),
    ),
    shaderColorStops = listOf(
        0f,
        0.5f,
        1f,
    ),
    animationSpec = infiniteRepeatable(
        animation = tween(
            easing = LinearEasing,
            delayMillis = 1500,
            durationMillis = 800,
        ),
        repeatMode = RepeatMode.Restart,
    ),
    blendMode = BlendMode.SrcAtop,
)

internal val LOCAL_SHIMMER_THEME = compositionLocalOf {
    DEFAULT_THEME
}
