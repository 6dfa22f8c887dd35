/*
 * A ripple theme that always uses the default color and alpha for black content on a light theme,
 * whatever the real content color.
 */
package ripple

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DebugRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color =
        RippleTheme.defaultRippleColor(
            contentColor = Color.Black,
            lightTheme = true
        )

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(
            contentColor = Color.Black,
            lightTheme = true
        )
}
