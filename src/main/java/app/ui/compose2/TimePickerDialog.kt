/*
 * Offers two Compose time-picker dialogs and a helper that keeps a lambda in state. The first
 * dialog wraps a Material3 picker in the app's alert dialog, and a trailing icon lets the user
 * switch between dial and text entry. In that dialog the caller owns both the TimePickerState and
 * the visibility state. The second dialog renders nothing unless isShowDialog is true. When shown,
 * it seeds a fresh picker from a TimeValue, and on OK it copies the hour and minute back into that
 * value. Each of its buttons hides the dialog before running its callback.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.dialogs.dialogTextButton
import app.ui.dialogs.UiKitAlertDialog
import res.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.accent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    state: TimePickerState,
    title: String? = null,
    isDialogVisibleState: MutableState<Boolean>,
    onOkClick: () -> Unit = NoOpOkAction,
    onCancelClick: () -> Unit = NoOpCancelAction,
    onDismiss: () -> Unit = NoOpDismissAction,
    initialIsClockMode: Boolean = false,
) {
    // Since this is remembered without keys, initialIsClockMode is read only on first composition.
    // When the flag is true, the content shows TimeInput with the schedule icon. When it is false,
    // it shows the TimePicker dial with the keyboard icon.
    val isClockMode = remember { mutableStateOf(initialIsClockMode) }

    val okButton = dialogTextButton(
        text = stringResource(StringRes.ok),
        onClick = onOkClick
    )
    val cancelButton = dialogTextButton(
        text = stringResource(StringRes.cancel),
        onClick = onCancelClick
    )

    // The content reads isClockMode.value, so toggling the flag recomposes it and swaps the input
    // style. Both styles share the same state, so the picked time carries over when switching.
    val content: @Composable () -> Unit = {
        val colors = TimePickerDefaults.colors(
            selectorColor = AppTheme.Shapes.accent(),
            containerColor = Color.White,
            timeSelectorSelectedContainerColor = AppTheme.Shapes.accent(),
            timeSelectorSelectedContentColor = Color.White
        )

        if (isClockMode.value) {
            TimeInput(
                state = state,
                colors = colors
            )
        } else {
            TimePicker(
                state = state,
                colors = colors
            )
        }
    }

    // The toggle lambda is remembered, so the IconButton gets the same instance on each
    // recomposition. The icon is chosen from the current mode.
    val trailingIcon: @Composable () -> Unit = {
        val toggleMode = remember {
            { isClockMode.value = !isClockMode.value }
        }
        IconButton(
            onClick = toggleMode
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = if (isClockMode.value) {
                        IconRes.outline_schedule_24
                    } else {
                        IconRes.outline_keyboard_24
                    }
                ),
                contentDescription = null,
                tint = AppTheme.Shapes.accent()
            )
        }
    }

    // This lambda is rebuilt only when the visibility state or onDismiss changes. It sets
    // visibility to false before calling onDismiss, so the callback runs with the dialog already
    // marked hidden.
    val onDismissAction = remember(
        isDialogVisibleState,
        onDismiss
    ) {
        {
            isDialogVisibleState.value = false

            onDismiss()
        }
    }

    UiKitAlertDialog(
        isDialogVisibleState,
        title,
        content,
        okButton,
        cancelButton,
        trailingIcon,
        onSecondaryClick = onDismissAction
    )
}

/**
 * The value is captured only on first composition, so later arguments are ignored. Callers replace
 * the lambda by writing to the returned state.
 */
@Composable
fun <ByUiEvent> rememberTimeEvent(
    value: () -> ByUiEvent
): MutableState<() -> ByUiEvent> {
    return remember {
        mutableStateOf(
            value
        )
    }
}

/**
 * A time picker seeded from timeState. OK writes the picked hour and minute into timeState, hides
 * the dialog and calls onSelected; Clear calls onReset; Cancel and dismissal call onCancel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    timeState: TimeValue,
    isShowDialog: MutableState<Boolean>,
    onSelected: () -> Unit,
    onReset: () -> Unit,
    onCancel: () -> Unit,
) {
    // While hidden, nothing is composed, so the picker state is dropped. The next show seeds it
    // again from timeState.
    if (!isShowDialog.value) return
    val state = rememberTimePickerState(timeState.hour, timeState.minute, timeState.is24hour)
    // Tapping outside or pressing back follows the same path as Cancel: the dialog is hidden and
    // onCancel runs.
    AlertDialog(
        onDismissRequest = {
            isShowDialog.value = false
            onCancel()
        },
        confirmButton = {
            TextButton(onClick = {
                timeState.hour = state.hour
                timeState.minute = state.minute
                isShowDialog.value = false
                onSelected()
            }) { Text(stringResource(StringRes.ok)) }
        },
        dismissButton = {
            Row {
                // Clear leaves timeState untouched. It only hides the dialog and calls onReset.
                TextButton(onClick = {
                    isShowDialog.value = false
                    onReset()
                }) { Text(stringResource(StringRes.clear)) }
                TextButton(onClick = {
                    isShowDialog.value = false
                    onCancel()
                }) { Text(stringResource(StringRes.cancel)) }
            }
        },
        text = { TimePicker(state = state) },
    )
}
