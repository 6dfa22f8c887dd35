/*
 * A single composable lays out the screen from AcceptTermsState and reports the accept tap through
 * onContinueClick, leaving its handling to the caller. The platform URI handler opens the terms
 * link with the state's URL, and the button's look follows the state's ctaButtonState.
 */
package acceptterms.content

import acceptterms.AcceptTermsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.CtaButtonOnElevatedPanel
import app.ui.compose2.TextButtonWithRipple
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.bodySmall
import ui.kit.input.textSecondary

/** What accepting means, a link that opens the clinic's terms, and the accept button. */
@Composable
fun AcceptTermsContent(state: AcceptTermsState, onContinueClick: () -> Unit) {
    // A composition local can be read only during composition, so the handler is taken here and
    // captured by the click lambda.
    val uriHandler = LocalUriHandler.current
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            stringResource(id = StringRes.confirm_offfer_desc),
            Modifier.padding(16.dp),
            style = AppTheme.Typography.bodySmall(AppTheme.Colors.textSecondary()),
        )
        TextButtonWithRipple(
            stringResource(id = StringRes.show_offer),
            Modifier
                .padding(vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            onClick = { uriHandler.openUri(state.clinicTermsUrl) },
        )
        // In the full-size column, the weight takes all the height the other children leave, which
        // pins the button panel to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        CtaButtonOnElevatedPanel(
            text = stringResource(id = me.ondoc.patient.R.string.accept),
            ctaButtonState = state.ctaButtonState,
            onClick = onContinueClick,
        )
    }
}
