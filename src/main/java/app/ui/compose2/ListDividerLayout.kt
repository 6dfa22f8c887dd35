package app.ui.compose2

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.divider

/** The thin line between list rows, in the theme's divider colour. */
@Composable
fun ListDividerLayout(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = AppTheme.Colors.divider())
}
