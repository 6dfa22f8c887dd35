/*
 * Renders the action area of a payment screen from a PaymentActionsBlock state and routes each
 * button to one of the caller's callbacks. The cta state chooses what comes first: a primary
 * action with an optional countdown, an error panel with an update button, or nothing. The footer
 * state is read twice. The first read places a discard button above the payment-rules link and the
 * secured-connection text, and the second places a skip button below them. The only thing the
 * composable keeps across recompositions is a remembered time formatter.
 */
package payment.ui.methods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment5.PaymentActionsBlock
import app.payment5.PaymentActionsBlock.CtaState
import app.payment5.PaymentActionsBlock.CtaState.Loading
import app.payment5.PaymentActionsBlock.FooterState
import app.resources.R
import ui.kit.input.AppTheme
import ui.kit.input.backgroundSecondary
import ui.kit.input.body
import ui.kit.input.textSecondary
import ui.links.LinkButton
import ui.uikit.Primary
import ui.uikit.SecondaryButton
import java.time.format.DateTimeFormatter

/**
 * Callbacks run only from button or link clicks; onSkipClicked serves both "later" footer
 * variants.
 */
@Composable
public fun paymentActionsBlock(
    state: PaymentActionsBlock,
    onCtaButtonClicked: () -> Unit,
    onUpdateClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onPaymentRulesClicked: () -> Unit,
    onSkipClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Binding cta lets each branch read its subtype's fields; any cta that is neither Loading
        // nor Error draws nothing, so the column starts with the footer items.
        when (val cta = state.cta) {
            is PaymentActionsBlock.CtaState.Loading -> {
                // The countdown text and its 32dp spacer appear only when showTimer is set;
                // otherwise the primary button sits at the top.
                if (cta.showTimer) {
                    // isAddingCard only switches the wording; both strings take the formatted time
                    // as their single argument.
                    val timerText = if (cta.isAddingCard) R.string.finances_left_to_pay_for_adding_card
                        else R.string.left_to_pay_for_service
                    // remember keeps one formatter across recompositions, so a ticking countdown
                    // does not rebuild it. The pattern shows minutes and seconds, e.g. 2 minutes 5
                    // seconds as 02:05, and has no hour field.
                    val formatter = remember {
                        DateTimeFormatter.ofPattern("mm:ss")
                    }
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(
                            timerText,
                            cta.timeLeft.format(formatter),
                        ),
                        style = AppTheme.Typography.body(color = AppTheme.Colors.textSecondary)
                    )

                    Spacer(modifier = Modifier.height(32.dp))
                }

                // The label follows step; the when is exhaustive, so a new step must get a label
                // here. When isCtaEnabled is false the button is disabled.
                AppTheme.Buttons.Primary(
                    text = stringResource(
                        when (cta.step) {
                            Loading.Step.Pay -> R.string.pay
                            Loading.Step.AddCard -> R.string.add_card
                            Loading.Step.Save -> R.string.save
                            Loading.Step.Next -> R.string.next
                        }
                    ),
                    onClick = onCtaButtonClicked,
                    enabled = cta.isCtaEnabled
                )
            }

            is PaymentActionsBlock.CtaState.Error -> {
                // Clip comes before background so the secondary fill follows the 12dp rounded
                // corners.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppTheme.Colors.backgroundSecondary),
                ) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .padding(vertical = 8.dp)
                            .align(Alignment.Center),
                        text = stringResource(
                            when (cta.kind) {
                                CtaState.Error.Kind.PaymentExpired -> R.string.payment_session_expired
                                CtaState.Error.Kind.SaveCardExpired -> R.string.finances_adding_card_session_expired
                            }
                        ),
                        style = AppTheme.Typography.body()
                    )
                }

                Spacer(modifier = Modifier.height(32.dp))

                // In the error state the only action is update, so onCtaButtonClicked cannot fire
                // here.
                AppTheme.Buttons.Primary(
                    text = stringResource(R.string.update),
                    onClick = onUpdateClicked
                )
            }

            else -> {

            }
        }

        // First footer pass: only Discard draws, above the rules link, with top padding that
        // separates it from the CTA.
        when (state.footer) {
            FooterState.Discard -> {
                AppTheme.Buttons.SecondaryButton(
                    text = stringResource(R.string.discard),
                    contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
                    onClick = onCancelClicked
                )
            }
            FooterState.AddCardLater,
            FooterState.SelectCardLater,
            FooterState.Hidden,
            -> {

            }
        }

        // The rules link and the secured-connection text render in every cta and footer state.
        LinkButton(
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.payment_rules),
            onClick = onPaymentRulesClicked
        )

        Text(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.secured_connection),
            style = AppTheme.Typography.body(color = AppTheme.Colors.textSecondary)
        )

        // Second footer pass: the two "later" states draw a bottom-padded skip button that differs
        // only in label. Discard and Hidden draw nothing here, so at most one footer button ever
        // appears.
        when (state.footer) {
            FooterState.AddCardLater -> {
                AppTheme.Buttons.SecondaryButton(
                    text = stringResource(R.string.add_card_later),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    onClick = onSkipClicked,
                )
            }

            FooterState.SelectCardLater -> {
                AppTheme.Buttons.SecondaryButton(
                    text = stringResource(R.string.select_card_later),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    onClick = onSkipClicked
                )
            }
            FooterState.Discard,
            FooterState.Hidden,
            -> {

            }
        }
    }
}
