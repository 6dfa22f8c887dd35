package app.uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.kit.input.ColorTokens
import ui.kit.input.black
import ui.kit.input.textGrey

// Colour tokens of the info plates (app/uikit/plates): the leading icon and the close glyph.

@Composable
fun ColorTokens.plateIconColor(): Color = black()

@Composable
fun ColorTokens.plateCloseIconColor(): Color = textGrey()
