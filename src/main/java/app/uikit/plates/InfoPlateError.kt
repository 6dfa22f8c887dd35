/*
 * Reuses InfoPlate as an error variant by passing a modifier that paints the error colour over the
 * violet background and sets the button minimum height.
 */
package app.uikit.plates

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import res.DimenIds
import ui.kit.input.AppTheme
import ui.kit.input.bgError

@Composable
fun InfoPlateError(
    textId: Int,
    modifier: Modifier = Modifier
) {
    // This background is chained after InfoPlate's violet one, so it is drawn on top and still
    // clipped to the rounded shape.
    InfoPlate(
        textId = textId,
        modifier = modifier
            .background(AppTheme.Colors.bgError())
            .heightIn(min = dimensionResource(DimenIds.uikit_button_min_height))
    )
}
