package uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.kit.input.AppTheme
import ui.kit.input.accent

/** A design-system colour named by its role; [toColor] gives its value in the current theme. */
enum class AppColor { Accent }

@Composable
fun AppColor.toColor(): Color = when (this) {
    AppColor.Accent -> AppTheme.Colors.accent()
}
