/*
 * Hosts an inflated view-based circular progress indicator inside Compose and tints its
 * indeterminate animation with the theme accent colour. The accent is read on each composition and
 * turned into a ColorStateList.
 */
package app.ui.compose2

import android.content.res.ColorStateList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidViewBinding
import databinding.LayoutCircularProgressIndicatorBinding
import ui.kit.input.AppTheme
import ui.kit.input.accent

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
) {
    val accent = AppTheme.Colors.accent()
    // remember is keyed on the accent colour, so a later Accent colour change
    // reaches the indicator.
    val tint = remember(accent) { ColorStateList.valueOf(accent.toArgb()) }
    AndroidViewBinding(
        factory = LayoutCircularProgressIndicatorBinding::inflate,
        modifier = modifier,
    ) {
        // The update block runs after inflation, so the tint is set on the root view once it
        // exists.
        root.indeterminateTintList = tint
    }
}
