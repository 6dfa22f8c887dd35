/*
 * Holds fixed composable lambdas for the button slot of UiKitInfoPlateWithButtons, stored as
 * object fields so each is created once.
 */
package app.uikit.plates

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import res.StringRes
import ui.kit.input.AppTheme
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton

// Shared composable lambdas for UiKitInfoPlateWithButtons.
internal object UiKitInfoPlateWithButtonsSingletons {
    // Default, empty button row.
    val lambda1: @Composable RowScope.() -> Unit = {
    }
    /**
     * Two buttons with weight 1 each split the row's width equally; one pads its start and bottom,
     * the other its end and bottom.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        AppTheme.Buttons.Primary(
            modifier = Modifier.weight(1F), text = stringResource(StringRes.discard),
            padding = PaddingValues(start = 16.dp, bottom = 16.dp)
        ) {}
        AppTheme.Buttons.SecondaryTextButton(
            modifier = Modifier.weight(1F), text = stringResource(StringRes.discard),
            padding = PaddingValues(end = 16.dp, bottom = 16.dp),
        ) {}
    }
}
