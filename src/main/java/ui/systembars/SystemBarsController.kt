package ui.systembars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Контроллер системных баров (status bar и navigation bar).
 */
interface SystemBarsController {
    /**
     * By default, light colors get dark icons. White has luminance 1, so its icons are dark.
     */
    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        navigationBarContrastEnforced: Boolean = true,
        transformColorForLightContent: (Color) -> Color = defaultTransformColorForLightContent,
    )

    fun setLightStatusBarIcons(value: Boolean)
}
