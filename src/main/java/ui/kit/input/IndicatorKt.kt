/*
 * Draws a filled circle of the given color, centered in a 16.dp square.
 */
package ui.kit.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import uikit.UiKitScope

@Composable
fun UiKitScope.Indicator(color: Color) {
    Box(Modifier.size(16.dp), contentAlignment = Alignment.Center) {
        // The 8.dp dot leaves 4.dp of empty space on each side.
        Spacer(Modifier.size(8.dp).clip(CircleShape).background(color))
    }
}
