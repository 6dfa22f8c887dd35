package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.black
import ui.kit.input.title1

/**
 * Design tokens the doctor profile's composables name: each gives the AppTheme colour and text
 * style it stands for.
 */
enum class ThemeToken {
    Accent,
    Title1,
}

/** The token's colour: the theme's accent, or black for text tokens. */
@Composable
fun ThemeToken.color(): Color = when (this) {
    ThemeToken.Accent -> AppTheme.Colors.accent()
    ThemeToken.Title1 -> AppTheme.Colors.black()
}

/** The token's text style, drawn in the token's colour. */
@Composable
fun ThemeToken.textStyle(): TextStyle = when (this) {
    ThemeToken.Title1 -> AppTheme.Typography.title1(color())
    ThemeToken.Accent -> AppTheme.Typography.title1(color())
}
