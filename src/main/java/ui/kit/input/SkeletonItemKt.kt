package ui.kit.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A loading placeholder's size: its width, and whether its ends are fully rounded (a pill). */
data class SkeletonShape(val width: Dp, val isRounded: Boolean = true)

fun skeletonShape(width: Dp, isRounded: Boolean = true): SkeletonShape = SkeletonShape(width, isRounded)

/** One 32dp tall placeholder block of the given shape, filled with the shimmer colour. */
@Composable
fun AppTheme.SkeletonItem(shape: SkeletonShape, modifier: Modifier = Modifier) = Spacer(
    modifier = modifier
        .width(shape.width)
        .height(32.dp)
        .clip(RoundedCornerShape(if (shape.isRounded) 100.dp else 8.dp))
        .background(AppTheme.Colors.bgShimmer())
)
