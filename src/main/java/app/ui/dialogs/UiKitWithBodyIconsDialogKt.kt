/*
 * Shows an alert dialog whose body is a vertical list of clickable icon-and-text rows, one for
 * each BalanceBlockState.Error item. A row click sets the shared visibility state to false, runs
 * that item's onClick, then calls the onDismiss passed to the dialog. The primary button also
 * hides the dialog and calls onDismiss. Rows are spaced 24 dp apart, with no gap after the last
 * row.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable
import ui.kit.input.AppTheme.Colors as UiKitColorsTokens
import ui.kit.input.accent
import ui.kit.input.AppTheme.Typography as UiKitTypographyTokens
import ui.kit.input.body
import ui.kit.input.input

/**
 * Renders one row; fillMaxWidth follows the click modifier in the chain, so the click target spans
 * the full row width.
 */
@Composable
private fun IconButton(
    isDialogVisibleState: MutableState<Boolean>,
    iconButton: BalanceBlockState.Error,
    onClick: () -> Unit
) {
    // Clicking an item closes the dialog, runs the item's own action, then the shared callback
    val modifier = Modifier.rippleClickable {
        // Hiding first means the dialog is already closing when the item action and onDismiss run.
        isDialogVisibleState.value = false
        iconButton.onClick()
        onClick()
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription the icon is treated as decorative, and it is always
        // tinted with the accent color whatever the item's own color is.
        Icon(
            imageVector = ImageVector.vectorResource(iconButton.image),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = UiKitColorsTokens.accent()
        )
        Spacer(Modifier.width(16.dp))
        // Only the label text uses the item's color.
        Text(text = iconButton.text, style = UiKitTypographyTokens.body(iconButton.color))
    }
}

@Composable
fun UiKitWIthBodyIconsDialog(
    isDialogVisibleState: MutableState<Boolean>,
    title: String? = null,
    iconButtons: List<BalanceBlockState.Error>,
    confirmButton: BalanceBlockState.Loaded? = null,
    dismissButton: BalanceBlockState.Loaded? = null,
    onDismiss: () -> Unit = {}
) {
    // The primary click does what a row click does, minus the item action: it hides the dialog,
    // then calls onDismiss.
    UiKitAlertDialog(
        isDialogVisibleState = isDialogVisibleState, title = title, text = {
            LazyColumn(modifier = Modifier.fillMaxWidth(), state = rememberLazyListState()) {
                itemsIndexed(iconButtons) { index: Int, item: BalanceBlockState.Error ->
                    IconButton(
                        isDialogVisibleState = isDialogVisibleState, iconButton = item, onClick = onDismiss
                    )
                    // With one item, lastIndex is 0, so no spacer is added. With three items,
                    // spacers follow indices 0 and 1 only.
                    if (index != iconButtons.lastIndex) {
                        Spacer(Modifier.height(24.dp))
                    }
                }
            }
        }, primaryButton = confirmButton, secondaryButton = dismissButton, onPrimaryClick = {
            isDialogVisibleState.value = false
            onDismiss()
        })
}
