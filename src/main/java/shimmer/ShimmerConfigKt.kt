/*
 * Builds a shimmer theme from one color by overriding the library defaults for timing, blending,
 * angle and gradient.
 */
package shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import androidx.compose.animation.core.LinearEasing

/**
 * Each cycle waits 1500 ms and then sweeps for 600 ms, about 2.1 s in all, before it restarts.
 * Under DstIn the content keeps the gradient's alpha, so the band, tilted 20 degrees, dims the
 * content to 24% opacity.
 */
fun createShimmerTheme(color: Color): ShimmerTheme {
    return defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 600,
                delayMillis = 1500,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        blendMode = BlendMode.DstIn,
        rotation = 20f,
        shaderColors = listOf(
            color,
            color.copy(alpha = 0.24f),
            color,
        )
    )
}
