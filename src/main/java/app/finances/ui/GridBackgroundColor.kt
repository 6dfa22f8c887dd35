/*
 * Returns the theme's accent shape color for value 0.4f, used as the grid background.
 */
package app.finances.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.kit.input.AppTheme
import ui.kit.input.accent

@Composable
fun gridBackgroundColor(): Color {
    return AppTheme.Shapes.accent(0.4f)
}
