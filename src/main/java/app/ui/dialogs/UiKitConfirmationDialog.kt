/*
 * Builds a confirmation dialog from string resources on top of UiKitAlertDialog. The message
 * resource labels the primary button, which runs onConfirmed. The confirmText resource labels the
 * secondary button, which only closes the dialog.
 */
package app.ui.dialogs

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import ui.kit.input.AppTheme
import ui.kit.input.accent

@Composable
internal fun UiKitConfirmationDialog(
    isDialogVisibleState: MutableState<Boolean>,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes confirmText: Int,
    onConfirmed: () -> Unit,
) = UiKitAlertDialog(
    isDialogVisibleState = isDialogVisibleState,
    title = stringResource(title),
    primaryButton = dialogTextButton(stringResource(message), AppTheme.Colors.accent(), onConfirmed),
    secondaryButton = dialogTextButton(stringResource(confirmText)),
)
