/*
 * Wraps Material's radio button in theme colours at a fixed 20 dp size. It is exposed both on the
 * component namespace and directly on AppTheme, and the AppTheme version forwards its onClick as
 * onSelected.
 */
package ui.kit.input

import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.RadioButton as MaterialRadioButton

/**
 * Taps on a button that is already selected are dropped, so onSelected fires only when it goes
 * from unselected to selected. The enabled state and the disabled state each use one colour
 * whether or not the button is selected.
 */
@Composable
fun AppTheme.AppThemeComponents.RadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onSelected: () -> Unit
) = MaterialRadioButton(
    selected = selected,
    onClick = { if (!selected) onSelected() },
    modifier = modifier.size(20.dp),
    enabled = enabled,
    colors = RadioButtonDefaults.colors(
        selectedColor = AppTheme.AppThemeShapes.accent(),
        unselectedColor = AppTheme.AppThemeShapes.accent(),
        disabledSelectedColor = AppTheme.AppThemeShapes.muted(),
        disabledUnselectedColor = AppTheme.AppThemeShapes.muted()
    )
)

/** The kit's radio button as screens call it on AppTheme; onClick fires when an unselected button is tapped. */
@Composable
fun AppTheme.RadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = AppTheme.AppThemeComponents.RadioButton(selected = selected, modifier = modifier, onSelected = onClick)
