/*
 * Renders the terms-offer consent section: a row with a checkbox and its description text, then a
 * centred text button below it. The composable keeps no state of its own; the tick comes from
 * state.isOfferAccepted and every toggle is only reported through onTermsAcceptanceUpdated, while
 * the button just forwards to onTermsClicked.
 */
package appointment.confirm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import appointment.booking.TermsOfferState
import ui.kit.input.AppTheme
import ui.kit.input.Checkbox as Box
import ui.kit.input.bodySmall
import ui.kit.input.textSecondary
import resources.StringRes
import app.ui.compose2.TextButtonWithRipple

@Composable
fun OfferBlock(state: TermsOfferState.Visible, onTermsAcceptanceUpdated: (Boolean) -> Unit, onTermsClicked: () -> Unit) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The checkbox is controlled: it shows the flag from state, so a tap changes it on
            // screen only after the caller passes a new state with the updated value.
            AppTheme.Box(state.isOfferAccepted, onCheckedChange = onTermsAcceptanceUpdated)
            Text(
                stringResource(id = StringRes.confirm_offfer_desc),
                Modifier.padding(start = 8.dp),
                style = AppTheme.Typography.bodySmall(AppTheme.Colors.textSecondary())
            )
        }

        // align inside the Column scope overrides the Column's Start alignment for this child
        // alone, so the button is centred while the checkbox row stays left-aligned.
        TextButtonWithRipple(
            stringResource(id = StringRes.show_offer),
            Modifier
                .padding(vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            onClick = onTermsClicked
        )
    }
}
