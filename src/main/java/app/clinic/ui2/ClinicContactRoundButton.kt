/*
 * Draws a fixed 40 dp circular Material 3 button, filled with the accent color and tinted white,
 * that shows only the given icon and passes taps to onClick.
 */
package app.clinic.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import theme.ColorStyle
import ui.kit.input.accent
import ui.kit.input.white

@Composable
fun ClinicContactRoundButton(
    icon: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The 40 dp size and the circle clip come before the caller's modifier, so the caller's
    // modifier is applied inside them. Zero content padding lets the icon use the whole circle
    // instead of the default button padding.
    Button(
        modifier = Modifier.size(40.dp).clip(CircleShape).then(modifier),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorStyle.Accent.accent(),
            contentColor = ColorStyle.Accent.white(),
        ),
        contentPadding = PaddingValues(0.dp),
        onClick = onClick
    ) {
        // A null content description marks the icon as decorative, so accessibility services get
        // no label for it.
        Image(painter = icon, contentDescription = null)
    }
}
