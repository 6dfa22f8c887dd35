package ui.systembars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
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

    /** Colours the status and navigation bars alike, with dark or light icons on both. */
    fun setSystemBarsColor(color: Color, darkIcons: Boolean = color.luminance() > 0.5f)
}

/** Darkens a colour under light icons that the system could not make dark: a 30% black scrim over it. */
val defaultTransformColorForLightContent: (Color) -> Color = { original ->
    Color(0f, 0f, 0f, 0.3f).compositeOver(original)
}
