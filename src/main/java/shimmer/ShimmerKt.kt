/*
 * Turns a modifier into a shimmer placeholder when a condition holds: the element is optionally
 * rounded, filled white and masked by a shimmer.
 */
package shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer

/**
 * isVisible is read once, when the chain is built; when it is false, the receiver comes back
 * unchanged.
 */
fun Modifier.applyShimmerIf(shimmer: Shimmer? = null, radius: Dp = 0.dp, isVisible: () -> Boolean): Modifier {
    var result = this
    if (isVisible()) {
        if (radius > 0.dp) {
            result = result.clip(RoundedCornerShape(radius))
        }
        // composed lets rememberShimmer run during composition and falls back to a shimmer bounded
        // to the view; the white background is what the gradient masks.
        result = result.composed {
            val shimmer = shimmer
                ?: rememberShimmer(ShimmerBounds.View, createShimmerTheme(AppTheme.Colors.bgShimmer))
            this.shimmer(shimmer).background(Color.White)
        }
    }
    return result
}
