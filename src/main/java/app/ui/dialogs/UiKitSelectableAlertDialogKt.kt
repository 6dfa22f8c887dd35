/*
 * Builds an alert dialog whose body holds two Picker controls in a row, one fed by the values
 * state and one by the quantities state. Each picker reports its selection as a String to its own
 * callback, so the caller keeps both choices and this function stores none of them. On confirm,
 * the dialog is hidden through the shared visibility state before onConfirm runs.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose2.PickerState
import app.ui.compose2.Picker
import ui.kit.input.AppTheme.Typography as UiKitTypographyTokens
import ui.kit.input.body
import ui.kit.input.input

/**
 * Only the primary click gets a handler here; the dismiss button is passed on as the secondary
 * button with no handler from this function.
 */
@Composable
fun UiKitSelectableAlertDialog(
    isDialogVisibleState: MutableState<Boolean>,
    title: String? = null,
    values: PickerState,
    quantities: PickerState,
    confirmButton: BalanceBlockState.Loaded? = null,
    dismissButton: BalanceBlockState.Loaded? = null,
    onConfirm: () -> Unit = {},
    onValueChanged: (value: String) -> Unit,
    onQuantityChanged: (quantity: String) -> Unit
) {
    UiKitAlertDialog(
        isDialogVisibleState = isDialogVisibleState,
        title = title,
        text = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // The weights 0.3 and 0.7 share the width left after the 24 dp gap, so the
                // quantity picker gets about 2.3 times the value picker's width.
                Picker(
                    modifier = Modifier.weight(.3f),
                    textModifier = Modifier.padding(8.dp),
                    textStyle = UiKitTypographyTokens.input(),
                    state = values,
                    onValueChanged = onValueChanged
                )
                Picker(
                    modifier = Modifier.weight(.7f),
                    textModifier = Modifier.padding(8.dp),
                    textStyle = UiKitTypographyTokens.input(),
                    state = quantities,
                    onValueChanged = onQuantityChanged
                )
            }
        },
        primaryButton = confirmButton,
        secondaryButton = dismissButton,
        onPrimaryClick = {
            isDialogVisibleState.value = false
            onConfirm()
        }
    )
}
