/*
 * Lays out a vertical stack inside the caller's Column: a spinner from an XML layout, a centered
 * title and description, then a primary button and a secondary text button. It keeps no state, and
 * each button only forwards its click to the lambda the caller passes in.
 */
package payment.ui.methods

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import payment.databinding.LayoutCircularProgressBinding
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.title2
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton

@Composable
fun ColumnScope.PaymentMethodSelectorsSbpAwaitingBankConfirmation(
    onCancel: () -> Unit,
    onOpenBankAppClicked: () -> Unit
) {
    // The spinner is an inflated view-binding layout, not a Compose widget. Align comes from
    // ColumnScope, which is why this function extends it and can only be called inside a Column.
    AndroidViewBinding(
        LayoutCircularProgressBinding::inflate,
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 66.dp)
    )
    Text(
        text = stringResource(StringRes.bank_app_waiting),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 34.dp),
        style = AppTheme.AppThemeColors.title2(),
        textAlign = TextAlign.Center
    )
    // Chained padding modifiers add up: the text sits 16dp below the title and 16dp in from each
    // side, and its 32dp bottom padding is the gap above the primary button.
    Text(
        text = stringResource(StringRes.bank_app_waiting_descr),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .padding(bottom = 32.dp),
        style = AppTheme.AppThemeColors.body(),
        textAlign = TextAlign.Center
    )
    AppTheme.Buttons.Primary(
        stringResource(StringRes.sbp_modal_wait_bank_button),
        onClick = onOpenBankAppClicked
    )
    Spacer(Modifier.height(16.dp))
    AppTheme.Buttons.SecondaryTextButton(
        stringResource(StringRes.cancel),
        onClick = onCancel
    )
    // The trailing spacer leaves the same 16dp under the cancel button as between the two buttons.
    Spacer(Modifier.height(16.dp))
}
