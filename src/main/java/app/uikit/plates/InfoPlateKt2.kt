/*
 * Draws a full-width rounded plate holding an optional leading icon, a message text and a close
 * icon in the top-right corner that calls onClose when tapped. The icon and text sit in a Row. The
 * close icon is a separate child of the Box, aligned TopEnd, so it is laid over the Row's area
 * rather than placed after the text.
 */
package app.uikit.plates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable as uiKitClickable
import app.ui.Drawables
import ui.kit.input.UiKit
import app.uikit.plateCloseIconColor
import app.uikit.plateIconColor
import ui.kit.input.plateTextStyle

/**
 * iconTint colours only the close icon, while the leading icon always uses plateIconColor. iconRes
 * is loaded with vectorResource, so it must name a vector drawable.
 */
@Composable
public fun UiKit.Plates.InfoPlateWithCloseButton(
    text: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    iconTint: Color = UiKit.Colors.plateCloseIconColor(),
    onClose: () -> Unit,
) {
    // The caller's modifier comes first. Padding is applied before clip and background, so the
    // 16dp side margins stay outside the coloured rounded shape.
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .fillMaxWidth(),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without an icon, the text starts 16dp from the edge. With one, the gap between icon
            // and text is 8dp plus the text's 16dp, giving 24dp.
            if (iconRes != null) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp),
                    tint = UiKit.Colors.plateIconColor(),
                )
            }
            // The end padding adds up to 16 + 12 = 28dp, which leaves room for the close icon.
            Text(
                text = text,
                modifier = Modifier
                    .padding(16.dp)
                    .padding(end = 12.dp),
                style = UiKit.Typography.plateTextStyle()
            )
        }
        // The outer 4dp sits outside the ripple. The circle clip bounds the ripple. The inner 4dp
        // plus the 16dp glyph makes a 24dp tappable circle, 32dp wide in total.
        Icon(
            imageVector = ImageVector.vectorResource(id = Drawables.ic_close),
            contentDescription = null,
            modifier = Modifier
                .padding(all = 4.dp)
                .clip(CircleShape)
                .uiKitClickable(
                    onClick = onClose
                )
                .padding(4.dp)
                .size(16.dp)
                .align(Alignment.TopEnd),
            tint = iconTint,
        )
    }
}
