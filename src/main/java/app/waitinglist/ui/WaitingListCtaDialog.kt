/*
 * Renders the body of the waiting-list confirmation dialog as a column of a title, a description,
 * a send button and a discard button. It keeps no state of its own. The send button's state comes
 * from dialogState.ctaButtonState, and both buttons only forward clicks to the caller's onRetry
 * and onCancel.
 */
package app.waitinglist.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import doctorsearch.vm.CtaDialogViewModel
import resources.R
import ui.kit.input.UiKit
import ui.kit.input.input
import ui.kit.input.title2
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton

@Composable
internal fun WaitingListCtaDialog(
    dialogState: CtaDialogViewModel.State.CtaDialogState,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
) = Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Text(
        text = stringResource(R.string.appointment_waiting_list_confirm_title),
        style = UiKit.Texts.title2(),
        modifier = Modifier
            .padding(horizontal = 16.dp),
    )
    // The top padding spaces the description below the title, and the horizontal inset matches the
    // title's.
    Text(
        text = stringResource(R.string.appointment_waiting_list_confirm_desc),
        style = UiKit.Texts.input(),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
    )
    // Pressing send calls onRetry, and the button's state comes from the view model's dialog
    // state.
    UiKit.Buttons.Primary(
        text = stringResource(R.string.send),
        padding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
        state = dialogState.ctaButtonState,
        onClick = onRetry,
    )
    // Padding on all sides also leaves 16dp under the last element, so no bottom spacing is needed
    // on the column.
    UiKit.Buttons.SecondaryTextButton(
        text = stringResource(R.string.discard),
        padding = PaddingValues(16.dp),
        onClick = onCancel,
    )
}
