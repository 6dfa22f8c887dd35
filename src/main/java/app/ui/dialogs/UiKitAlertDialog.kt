/*
 * Draws a white Material3 alert dialog whose visibility comes from a MutableState flag owned by
 * the caller, with up to two buttons described by BalanceBlockState values. While the flag is
 * false, UiKitAlertDialog emits nothing. Each DialogButton clears the flag, runs the button's own
 * onClick, and then runs the dismissal callback it was given. dialogIconButton and
 * dialogTextButton build the button states with theme colours and no-op click handlers by default.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose2.currentLocale
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.buttonPrimary
import ui.kit.input.disabledGray
import ui.kit.input.textGrey
import ui.kit.input.title2

/**
 * Flat white button with zero elevation in every state. Clearing the flag first means the next
 * recomposition removes the dialog, even though the button action and callback still run
 * afterwards.
 */
@Composable
internal fun DialogButton(
    isDialogVisibleState: MutableState<Boolean>,
    button: BalanceBlockState,
    onDismissed: () -> Unit,
) {
    Button(
        onClick = {
            isDialogVisibleState.value = false
            button.onClick()
            onDismissed()
        },
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = AppTheme.Colors.accent(),
            disabledContainerColor = Color.White,
            disabledContentColor = AppTheme.Colors.disabledGray(),
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
        ),
    ) {
        // The label is upper-cased with the locale from currentLocale(), and its colour comes from
        // the button state.
        Text(
            text = button.text.uppercase(currentLocale()),
            style = AppTheme.Typography.buttonPrimary(button.color),
        )
    }
}

/**
 * Shows nothing until the caller sets the flag to true. title and text fill the matching slots
 * only when they are non-null, and content is placed beside the secondary button.
 */
@Composable
internal fun UiKitAlertDialog(
    isDialogVisibleState: MutableState<Boolean>,
    title: String? = null,
    text: (@Composable () -> Unit)? = null,
    primaryButton: BalanceBlockState? = null,
    secondaryButton: BalanceBlockState? = null,
    content: @Composable () -> Unit = {},
    onPrimaryClick: () -> Unit = NoOpAction,
    onSecondaryClick: () -> Unit = NoOpConfirmAction,
) {
    // The early return keeps AlertDialog out of composition entirely while the dialog is hidden.
    if (!isDialogVisibleState.value) {
        return
    }

    // A back press or outside tap calls onSecondaryClick but leaves the flag alone, so the dialog
    // stays shown unless that callback clears the flag.
    AlertDialog(
        onDismissRequest = onSecondaryClick,
        confirmButton = {
            if (primaryButton != null) {
                // With a null primaryButton, the confirm slot composes empty.
                DialogButton(isDialogVisibleState, primaryButton, onPrimaryClick)
            }
        },
        dismissButton = {
            Row(horizontalArrangement = Arrangement.SpaceBetween) {
                // Custom content comes before the secondary button, and SpaceBetween pushes the
                // two apart.
                content()

                // Both buttons report their dismissal through onPrimaryClick.
                if (secondaryButton != null) {
                    DialogButton(isDialogVisibleState, secondaryButton, onPrimaryClick)
                }
            }
        },
        title = if (title != null) {
            {
                // A null title passes null to the slot, so no empty header space is drawn.
                Text(
                    text = title,
                    style = AppTheme.Typography.title2(),
                )
            }
        } else null,
        text = text,
        shape = RoundedCornerShape(12.dp),
        containerColor = Color.White,
        tonalElevation = 0.dp,
    )
}

/**
 * Wraps an icon button as BalanceBlockState.Error, carrying iconRes as its image and using grey
 * text by default.
 */
@Composable
internal fun dialogIconButton(
    text: String,
    color: Color = AppTheme.Colors.textGrey(),
    iconRes: Int,
    onClick: () -> Unit = NoOpIconAction,
) = BalanceBlockState.Error(
    image = iconRes,
    text = text,
    color = color,
    onClick = onClick,
)

/**
 * Wraps a text-only button as BalanceBlockState.Loaded, using the accent colour by default.
 */
@Composable
internal fun dialogTextButton(
    text: String,
    color: Color = AppTheme.Colors.accent(),
    onClick: () -> Unit = NoOpTextAction,
) = BalanceBlockState.Loaded(
    text = text,
    color = color,
    onClick = onClick,
)
