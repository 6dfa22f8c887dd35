/*
 * Renders one saved bank card as a list item: a top row with the card's payment-method layout and
 * a trailing status element, an optional line below it, and an indented divider. The card's status
 * picks the trailing element, and the canMakePrimary and isPrimary flags pick the line below. Both
 * click callbacks get back the same card state the item was drawn from, so the caller knows which
 * card was acted on.
 */
package bankcards.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finances.ui.PaymentMethodLayout
import app.ui.compose2.CircularProgressIndicator
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.TextButtonWithRipple
import finances.savedcards.vm.BankCardModel
import strings.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.textGrey
import ui.kit.input.body

@Composable
fun SavedBankCard(
    card: BankCardModel.BankCardState,
    onMakeCardPrimaryClicked: (BankCardModel.BankCardState) -> Unit,
    onDeleteCardClicked: (BankCardModel.BankCardState) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top row has a fixed 32dp height below 16dp of top padding, so the spinner, the
        // delete button or nothing at all gives the same row height.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .height(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the payment-method layout all the width the trailing element leaves
            // free, which pushes the spinner or delete button to the end of the row.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PaymentMethodLayout(paymentMethod = card.card)
            }
            // Default shows no trailing element, Selected shows a 24dp progress spinner, and
            // Disabled shows the delete button.
            when (card.status) {
                BankCardModel.Status.Default -> {
                    //do nothing
                }

                BankCardModel.Status.Selected -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .size(24.dp)
                    )
                }

                BankCardModel.Status.Disabled -> {
                    // The delete button is only composed for the Disabled status, so no delete
                    // click can come from a card in the Default or Selected status.
                    IconButton(
                        onClick = { onDeleteCardClicked(card) },
                        modifier = Modifier.padding(end = 4.dp),
                    ) {
                        Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                    }
                }
            }
        }
        // canMakePrimary is checked first, so a card with both flags set shows the make-primary
        // button and not the primary label. When neither flag is set, a 16dp spacer keeps a gap
        // above the divider.
        if (card.canMakePrimary) {
            TextButtonWithRipple(
                text = stringResource(StringRes.make_primary),
                modifier = Modifier
                    .padding(start = 68.dp, bottom = 12.dp),
                style = AppTheme.Typography.body(AppTheme.Colors.accent()),
                onClick = { onMakeCardPrimaryClicked(card) },
            )
        } else if (card.isPrimary) {
            Text(
                text = stringResource(StringRes.primary_card),
                modifier = Modifier
                    .padding(start = 72.dp, top = 4.dp, bottom = 16.dp),
                style = AppTheme.Typography.body(AppTheme.Colors.textGrey),
            )
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The divider starts 56dp in from the start edge, not at the full item width.
        ListDividerLayout(
            modifier = Modifier.padding(start = 56.dp)
        )
    }
}
