package ui.kit.input

import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Checkbox as MaterialCheckbox

/**
 * Hands the new value to onCheckedChange. The box reflects only checked, so the caller must update
 * checked for the tick to change.
 */
@Composable
fun AppTheme.Checkbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) = MaterialCheckbox(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    enabled = enabled,
    colors = CheckboxDefaults.colors(
        checkedColor = AppTheme.Colors.accent(),
        uncheckedColor = AppTheme.Colors.muted(),
        checkmarkColor = AppTheme.Colors.onAccent(),
    ),
)
