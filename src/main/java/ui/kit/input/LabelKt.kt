/*
 * Draws short text as a rounded chip in the caller's colour, using the theme's caption style with
 * the text centred.
 */
package ui.kit.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Modifier order matters here. Clip comes before background so the fill is rounded, the 24 dp
 * minimum height is set before the fill, and padding comes last so it sits inside the coloured
 * area.
 */
@Composable
fun AppTheme.AppThemeComponents.Label(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) = Text(
    text = text,
    style = AppTheme.AppThemeColors.caption(),
    modifier = modifier
        .clip(RoundedCornerShape(24.dp))
        .heightIn(min = 24.dp)
        .background(color)
        .padding(horizontal = 12.dp, vertical = 5.dp),
    textAlign = TextAlign.Center
)
