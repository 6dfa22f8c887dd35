/*
 * Wraps one call-to-action button in an elevated panel. It uses the primary style when enabled and
 * the secondary text-button style otherwise, passing the same text, click handler and state to
 * either.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.state.CtaButtonState
import ui.kit.input.AppTheme
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton

@Composable
fun CtaButtonOnElevatedPanel(
    text: String,
    ctaButtonState: CtaButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    ElevatedPanel(modifier = modifier) {
        // Both button styles are extension calls on the theme's Buttons object.
        val theme = AppTheme.Buttons
        if (enabled) {
            theme.Primary(
                text = text,
                onClick = onClick,
                state = ctaButtonState,
            )
        } else {
            theme.SecondaryTextButton(
                text = text,
                onClick = onClick,
                state = ctaButtonState,
            )
        }
    }
}
