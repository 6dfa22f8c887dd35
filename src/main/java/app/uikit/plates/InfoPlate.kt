/*
 * Draws a full-width rounded violet panel holding one string resource as body text, placed at the
 * start edge and vertically centred. The caller's modifier is chained after the clip and
 * background, so anything it adds stays inside the rounded shape.
 */
package app.uikit.plates

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.bgVioletLight

@Composable
fun InfoPlate(
    textId: Int,
    modifier: Modifier = Modifier
) {
    // Caller modifiers come after the clip, so an extra background or size still keeps the 12dp
    // rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.Colors.bgVioletLight())
            .then(modifier)
    ) {
        // CenterStart keeps the text vertically centred when a caller makes the plate taller than
        // its text, as InfoPlateError does.
        Text(
            text = stringResource(textId),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterStart),
            style = AppTheme.Typography.body()
        )
    }
}
