/*
 * Shows a full-screen translucent dark overlay with a white rounded square at its centre, in which
 * a purple-tinted loader icon spins forever. The no-argument overload draws that overlay
 * unconditionally. The overload taking a flag wraps it so the overlay fades in and out as the flag
 * changes.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.kit.R
import ui.kit.input.AppTheme
import ui.kit.input.black50
import ui.kit.input.purple100
import ui.kit.input.white100

@Composable
fun FullScreenLoadingOverlayLayout() {
    // The backdrop uses black50 with its alpha replaced by 0.5, whatever alpha that colour had
    // before.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.black50().copy(alpha = 0.5f))
            .clickable(enabled = false, onClick = {}),
    ) {
        // A fixed 96 dp card with 12 dp rounded corners, centred in the overlay, that holds the
        // spinner.
        Box(
            modifier = Modifier
                .size(96.dp)
                .align(Alignment.Center)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.white100()),
        ) {
            // The transition is remembered, so it keeps running across recompositions for as long
            // as this card stays composed.
            val infiniteTransition = rememberInfiniteTransition()
            val rotateProgress by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    tween(
                        durationMillis = (900.0 * 1.2).toInt(),
                        easing = LinearEasing,
                    )
                )
            )
            Image(
                painter = painterResource(R.drawable.uikit_ic_loader_10_alpha),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Center)
                    .graphicsLayer { rotationZ = rotateProgress },
                colorFilter = ColorFilter.tint(AppTheme.colors.purple100()),
            )
        }
    }
}

@Composable
fun FullScreenLoadingOverlayLayout(
    visible: Boolean,
) {
    // The default fade transitions are used for both appearing and disappearing.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
        content = { FullScreenLoadingOverlayLayout() }
    )
}
