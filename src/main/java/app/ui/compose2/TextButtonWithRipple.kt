/*
 * Shows text as a button that calls onClick when tapped. The clip comes before the click modifier,
 * so its feedback stays within 6dp rounded corners. The 4dp padding comes after it, so the padded
 * space is part of the clickable area.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable
import ui.kit.input.AppTheme as HrTheme
import ui.kit.input.bodyLarge as textLarge

@Composable public fun TextButtonWithRipple(text: String, modifier: Modifier = Modifier,
  style: TextStyle = HrTheme.Typography.textLarge(), onClick: () -> Unit) {
  Text(
    text,
    modifier = modifier.clip(RoundedCornerShape(6.dp)).rippleClickable(onClick = onClick).padding(textButtonPadding),
    style = style
  )
}

val textButtonPadding = 4.dp
