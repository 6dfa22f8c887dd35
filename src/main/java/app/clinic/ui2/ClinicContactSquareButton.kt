/*
 * Draws an accent-filled Material 3 button with rounded corners and shows the given icon stretched
 * across its width. Tapping it calls onClick. The minimum height and the corner radius come from
 * the uikit dimension resources, so this button matches the kit's other buttons.
 */
package app.clinic.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import theme.ColorStyle
import ui.kit.input.accent
import ui.kit.input.white
import uikit.R

@Composable
fun ClinicContactSquareButton(
    icon: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The resource height is only a minimum and comes first. The caller's modifier comes after it,
    // so the caller can set a width or a larger height.
    Button(
        modifier = Modifier
            .defaultMinSize(minHeight = dimensionResource(id = R.dimen.uikit_button_min_height))
            .then(modifier),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.uikit_button_radius)),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorStyle.Accent.accent(),
            contentColor = ColorStyle.Accent.white(),
        ),
        contentPadding = PaddingValues(0.dp),
        onClick = onClick
    ) {
        // With zero content padding, fillMaxWidth makes the icon span the button's full inner
        // width. The null description leaves the icon without an accessibility label.
        Image(modifier = Modifier.fillMaxWidth(), painter = icon, contentDescription = null)
    }
}
