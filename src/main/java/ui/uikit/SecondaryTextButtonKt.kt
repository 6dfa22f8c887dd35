package ui.uikit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.state.CtaButtonState
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.buttonSecondary
import ui.kit.input.red
import ui.kit.input.textGrey

/**
 * Flat text button of the design system: no container, accent label (red when destructive).
 * padding sits outside the button, contentPadding inside it.
 */
@Composable
fun SecondaryTextButton(
    text: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    enabled: Boolean = true,
    state: CtaButtonState = CtaButtonState.Enabled,
    destructive: Boolean = false,
    onClick: () -> Unit,
) {
    val isEnabled = enabled && state == CtaButtonState.Enabled
    val color = when {
        !isEnabled -> AppTheme.Colors.textGrey()
        destructive -> AppTheme.Colors.red()
        else -> AppTheme.Colors.accent()
    }
    TextButton(
        onClick = onClick,
        modifier = Modifier.padding(padding).then(modifier),
        enabled = isEnabled,
        contentPadding = contentPadding,
    ) {
        Text(text = text, style = AppTheme.Typography.buttonSecondary(color))
    }
}

@Composable
fun AppTheme.Buttons.Companion.SecondaryTextButton(
    text: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    enabled: Boolean = true,
    state: CtaButtonState = CtaButtonState.Enabled,
    destructive: Boolean = false,
    onClick: () -> Unit,
) = ui.uikit.SecondaryTextButton(text, modifier, padding, contentPadding, enabled, state, destructive, onClick)

/** The filled secondary button under the name most screens call it by. */
@Composable
fun AppTheme.Buttons.Companion.SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp),
    state: CtaButtonState = CtaButtonState.Enabled,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = Secondary(text = text, modifier = modifier, padding = padding, state = state, enabled = enabled, onClick = onClick)

/** The filled secondary button as an action under content; contentPadding is the space around it. */
@Composable
fun AppTheme.Buttons.Companion.SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
) = Secondary(text = text, modifier = modifier, padding = contentPadding, onClick = onClick)

/** The filled secondary button drawing the given content; contentPadding is the space around it. */
@Composable
fun AppTheme.Buttons.Companion.SecondaryButton(
    content: ErrorMessage,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    state: CtaButtonState = CtaButtonState.Enabled,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = Secondary(buttonContent = content, modifier = modifier, padding = contentPadding, state = state, enabled = enabled, onClick = onClick)
