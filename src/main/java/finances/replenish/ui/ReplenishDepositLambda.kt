/*
 * Shows a fixed "0" centred across the full width, drawn in the kit's number style with grey text
 * from the app theme.
 */
package finances.replenish.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ui.kit.input.AppTheme
import ui.kit.input.number
import ui.kit.input.textGrey

/**
 * Declared as a value of composable type, so it can be passed wherever a composable lambda is
 * expected.
 */
val ReplenishDepositLambda: @Composable () -> Unit = {
    Text(
        text = "0",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = number(
            AppTheme.colors,
            textGrey(AppTheme.shapes)
        )
    )
}
