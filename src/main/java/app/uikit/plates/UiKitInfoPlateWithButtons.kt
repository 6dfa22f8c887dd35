/*
 * Lays out a rounded violet panel with a text block above a horizontal row of caller-supplied
 * buttons. The 16dp outer margins sit outside the clipped background. The button content runs in
 * RowScope, so buttons can share the width with weights.
 */
package app.uikit.plates

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import res.DimenIds
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight
import ui.kit.input.title2

/**
 * With the default button lambda the row emits nothing, so only the text shows; style defaults to
 * title2 typography.
 */
@Composable
fun UiKitInfoPlateWithButtons(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.Typography.title2(),
    button: @Composable RowScope.() -> Unit = UiKitInfoPlateWithButtonsSingletons.lambda1,
) {
    // Padding comes before clip and background, so the start, end and top margins stay transparent
    // and the minimum height applies to the coloured plate itself.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .heightIn(min = dimensionResource(DimenIds.uikit_button_min_height))
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.Colors.bgVioletLight())
            .then(modifier),
    ) {
        Column {
            Text(text = text, modifier = Modifier.padding(16.dp), style = style)
            // Adjacent buttons get 16dp between them; the row adds no edge padding, so buttons
            // supply their own.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                button()
            }
        }
    }
}
