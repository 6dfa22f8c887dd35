/*
 * Draws a vector icon as a circular, clickable button on a white background, tinted with the
 * accent colour unless the caller passes another tint.
 */
package app.ui.compose2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable as appClickable
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.white

@Composable
fun RoundButtonWithBackground(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    iconPadding: Dp = 4.dp,
    tint: Color = AppTheme.Colors.accent(),
    onButtonClicked: () -> Unit
) {
    // The caller's modifier comes first, so its size and position apply outside the clip. Clip,
    // white background and the ripple click area then all share the circle. iconPadding is applied
    // last, so it insets the icon without shrinking the touch area. ContentScale.None draws the
    // vector at its own size.
    Image(
        imageVector = ImageVector.vectorResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier.then(modifier).clip(CircleShape)
            .background(AppTheme.Colors.white())
            .appClickable(false, onClick = onButtonClicked)
            .padding(iconPadding),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(tint)
    )
}
