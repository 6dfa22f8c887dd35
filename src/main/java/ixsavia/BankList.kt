/*
 * Renders the bank-choice step of the SBP dialog: a title, a scrollable list of bank rows built
 * from the state's options, and a button column overlaid at the bottom. The composable keeps no
 * state of its own. The list, the current selection and whether continuing is allowed all come
 * from SbpDialogState.BankList, and each user action goes back up through a callback. The caller
 * must supply a new state for a selection to show.
 */
package ixsavia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment.models.AllowedBank
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton
import app.ui.compose2.GlideImageFixedPreview
import app.ui.compose2.ListDividerLayout
import app.ui.state.CtaButtonState
import compose.ext.rippleClickable as clickableItem
import resources.R
import app.payment5.SbpDialogState
import ui.kit.input.RadioButton
import ui.kit.input.AppTheme as Uikit
import ui.kit.input.body
import ui.kit.input.title

/**
 * The title, divider and Box are emitted as siblings with no wrapping layout, so how they stack
 * depends on the caller's layout.
 */
@Composable
internal fun BankList(
    state: SbpDialogState.BankList,
    onBankSelected: (AllowedBank) -> Unit,
    onContinueClicked: () -> Unit,
    onCancel: () -> Unit,
) {
    Text(
        stringResource(R.string.sbp_modal_select_bank),
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, bottom = 16.dp),
        style = Uikit.Typography.title(),
    )
    ListDividerLayout()
    Box {
        // Bottom padding keeps the last items clear of the buttons drawn over the list
        LazyColumn(state = rememberLazyListState(), modifier = Modifier.padding(bottom = 144.dp)) {
            // Each option gets one row and one divider, in the order of state.options. With no
            // options, only the title and buttons appear.
            items(state.options) { option ->
                Row(
                    modifier = Modifier.height(64.dp).clickableItem { onBankSelected(option.bank) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The content description is null, so the logo is skipped by accessibility
                    // services while the bank name beside it is read.
                    GlideImageFixedPreview(
                        model = option.bank.imageUrl,
                        contentDescription = null,
                        imageId = R.drawable.uikit_ic_card,
                        modifier = Modifier.padding(start = 16.dp).size(32.dp),
                        contentScale = ContentScale.Crop,
                    )
                    // weight(1f) gives the name all remaining width, which pushes the radio button
                    // to the row's end.
                    Text(
                        text = option.bank.name,
                        modifier = Modifier.fillMaxWidth().padding(start = 24.dp).weight(1f),
                        style = Uikit.Typography.body(),
                    )
                    // The button reflects option.isSelected only. Tapping it reports the bank,
                    // just as tapping the row does.
                    Uikit.AppThemeComponents.RadioButton(
                        selected = option.isSelected,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onSelected = { onBankSelected(option.bank) },
                    )
                }
                ListDividerLayout()
            }
        }
        // This column is declared after the LazyColumn, so it is drawn on top of it. If the
        // buttons or spacers grow taller, the list's 144dp bottom padding must grow with them.
        Column(Modifier.align(Alignment.BottomCenter)) {
            Uikit.Buttons.Primary(
                text = stringResource(R.string.next),
                state = if (state.canContinue) CtaButtonState.Enabled else CtaButtonState.Disabled,
                onClick = onContinueClicked,
            )
            Spacer(Modifier.height(16.dp))
            Uikit.Buttons.SecondaryTextButton(text = stringResource(R.string.cancel), onClick = onCancel)
            Spacer(Modifier.height(16.dp))
        }
    }
}
