/*
 * Shows a UiKitAlertDialog whose optional body is the given text in body style with the secondary
 * colour. The title and buttons pass through unchanged. A secondary click first hides the dialog
 * through the shared visibility state, then calls onDismiss.
 */
package app.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.secondary

@Composable
fun UiKitWithTextBodyAlertDialog(
    isDialogVisibleState: MutableState<Boolean>,
    title: String? = null,
    text: String? = null,
    confirmButton: BalanceBlockState.Loaded? = null,
    dismissButton: BalanceBlockState.Loaded? = null,
    onDismiss: () -> Unit = {},
) {
    UiKitAlertDialog(
        isDialogVisibleState = isDialogVisibleState,
        title = title,
        // No body content at all when there is no text
        text = if (text != null) {
            {
                // This lambda is built only for non-null text and captures it for the body slot.
                Text(
                    text = text,
                    style = AppTheme.Typography.body(AppTheme.Colors.secondary())
                )
            }
        } else {
            null
        },
        primaryButton = confirmButton,
        secondaryButton = dismissButton,
        onSecondaryClick = {
            isDialogVisibleState.value = false
            onDismiss()
        }
    )
}
