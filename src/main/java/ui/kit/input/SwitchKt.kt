/*
 * Recolours Material's switch with theme colours and passes each checked change straight to
 * onSelected.
 */
package ui.kit.input

import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.material3.Switch as MaterialSwitch

/**
 * Unlike the radio button, every toggle is forwarded, including unchecking. The unchecked track
 * uses accent(0.24f) under a muted thumb and border.
 */
@Composable
fun AppTheme.AppThemeComponents.Switch(
    checked: Boolean,
    onSelected: (Boolean) -> Unit
) = MaterialSwitch(
    checked = checked,
    onCheckedChange = { onSelected(it) },
    colors = SwitchDefaults.colors(
        checkedThumbColor = AppTheme.AppThemeShapes.onAccent(),
        checkedTrackColor = AppTheme.AppThemeShapes.accent(),
        uncheckedThumbColor = AppTheme.AppThemeShapes.muted(),
        uncheckedBorderColor = AppTheme.AppThemeShapes.muted(),
        uncheckedTrackColor = AppTheme.AppThemeShapes.accent(0.24f),
    )
)
