/*
 * Lays out a stack inside the caller's Column: a spinner from an XML layout, a centered title and
 * description, and one text button. It keeps no state and offers no action but cancel, whose click
 * goes straight to onCancel, so what happens next is up to the caller.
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
import ui.uikit.SecondaryTextButton

@Composable
fun ColumnScope.PaymentMethodSelectorsSbpBankAppBeingOpened(onCancel: () -> Unit) {
    // Align is a ColumnScope modifier, so the spinner centers only because this function extends
    // ColumnScope.
    AndroidViewBinding(
        LayoutCircularProgressBinding::inflate,
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 66.dp)
    )
    Text(
        text = stringResource(StringRes.bank_app_opening),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 34.dp),
        style = AppTheme.AppThemeColors.title2(),
        textAlign = TextAlign.Center
    )
    // The 64dp bottom padding sets the gap between this description and the cancel button below
    // it.
    Text(
        text = stringResource(StringRes.bank_app_opening_descr),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .padding(bottom = 64.dp),
        style = AppTheme.AppThemeColors.body(),
        textAlign = TextAlign.Center
    )
    AppTheme.Buttons.SecondaryTextButton(
        stringResource(StringRes.cancel),
        onClick = onCancel
    )
    // Leaves 16dp under the cancel button at the bottom of the column.
    Spacer(Modifier.height(16.dp))
}
