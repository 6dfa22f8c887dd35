/*
 * Draws the payment screen in Compose from a PaymentScreenState. While loading it shows a spinner.
 * Otherwise it shows a scrolling column whose middle part is either the list of saved payment
 * methods or the new card form. Every user action goes up through a callback, and the screen
 * changes only when a new state arrives. The one exception is the e-mail field, whose text is kept
 * in local remembered state.
 */
package paymentscreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment5.OptionalityState
import app.payment5.PayOptionsState
import app.payment5.PaymentBlockState
import app.payment5.PaymentMethodListItem
import app.payment5.PaymentScreenState
import app.payments.cards.PaymentMethod
import me.ondoc.patient.R

/** The payment screen while the payment is being requested. */
@Composable
fun PaymentLoadingScreen(state: PaymentScreenState.LoadingState) {
    // Fills the screen and centres the indicator both horizontally and vertically.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * The payment screen: the price (or the card-adding note), the ways to pay or the new card's
 * form, and the pay button with the terms and the offer.
 */
@Composable
fun PayScreen(
    state: PaymentScreenState.PayScreenShown,
    onBack: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onPayClicked: () -> Unit,
    onAddCardClicked: () -> Unit,
    onManageCardsClicked: () -> Unit,
    onSbpClicked: () -> Unit,
    onSubmitCardClicked: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onExpirationDateClicked: () -> Unit,
    onCvvHintClicked: () -> Unit,
    onCardNumberChanged: (String) -> Unit,
    onCardHolderChanged: (String) -> Unit,
    onSaveCardToggled: (Boolean) -> Unit,
    onTermsClicked: () -> Unit,
    onOfferClicked: () -> Unit,
) {
    // Padding comes after verticalScroll, so it scrolls with the content; children are spaced 8 dp
    // apart.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only a price block draws text: the amount and the currency joined by a space. The
        // card-adding and appointment blocks draw nothing here.
        when (val info = state.paymentInfoBlock) {
            is PaymentBlockState.PriceBlockState -> Text("${info.finalPrice.amountValue} ${info.finalPrice.currency}")
            is PaymentBlockState.AddingNewCardBlock, PaymentBlockState.DoctorAppointmentBooking -> Unit
        }
        // The list branch has its own pay button; the new card branch draws its buttons inside
        // NewCardForm.
        when (val block = state.paymentMethodsBlock) {
            is PayOptionsState.PaymentMethodsList -> {
                // Only PaymentMethodWithSelection items are drawn; any other list item kind is
                // skipped.
                block.paymentMethods.filterIsInstance<PaymentMethodListItem.PaymentMethodWithSelection>().forEach { item ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onPaymentMethodSelected(item.paymentMethod) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The row and its radio button call the same callback. The mark moves only
                        // when the next state's isSelected changes.
                        RadioButton(selected = item.isSelected, onClick = { onPaymentMethodSelected(item.paymentMethod) })
                        when (val method = item.paymentMethod) {
                            is PaymentMethod.Card -> Text("${method.brand} ${method.number}")
                            PaymentMethod.Sbp -> Text(stringResource(R.string.payment_methods_sbp))
                        }
                    }
                }
                // Add card appears only when paying with a new card is allowed. The saved cards
                // button always shows in this branch.
                if (block.canPayWithNewCard) TextButton(onClick = onAddCardClicked) { Text(stringResource(R.string.add_card)) }
                TextButton(onClick = onManageCardsClicked) { Text(stringResource(R.string.saved_cards)) }
                // Enabled by the actions block, not by anything checked in this list.
                Button(onClick = onPayClicked, enabled = state.paymentActionsBlock.isPayEnabled, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.pay))
                }
            }
            is PayOptionsState.PayByNewCard -> NewCardForm(
                block, onBack, onPayClicked, onSubmitCardClicked, onEmailChanged, onExpirationDateClicked,
                onCvvHintClicked, onCardNumberChanged, onCardHolderChanged, onSaveCardToggled,
            )
        }
        // These three buttons appear under both branches.
        TextButton(onClick = onSbpClicked) { Text(stringResource(R.string.payment_methods_sbp)) }
        TextButton(onClick = onTermsClicked) { Text(stringResource(R.string.offer_terms)) }
        TextButton(onClick = onOfferClicked) { Text(stringResource(R.string.offer)) }
    }
}

/**
 * Emits into PayScreen's Column, so its children share that column's 8 dp spacing.
 */
@Composable
private fun NewCardForm(
    block: PayOptionsState.PayByNewCard,
    onBack: () -> Unit,
    onPayClicked: () -> Unit,
    onSubmitCardClicked: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onExpirationDateClicked: () -> Unit,
    onCvvHintClicked: () -> Unit,
    onCardNumberChanged: (String) -> Unit,
    onCardHolderChanged: (String) -> Unit,
    onSaveCardToggled: (Boolean) -> Unit,
) {
    // Shown only when switching back to the method list is allowed; this is the only place onBack
    // is used.
    if (block.canSwitchToPaymentMethodList) TextButton(onClick = onBack) { Text(stringResource(R.string.select_payment_method)) }
    when (val card = block.paymentCardState) {
        // No card details here: the card is typed on the bank's page (its window).
        is PayOptionsState.PayByNewCard.PaymentCardState.PayBySberPay ->
            Button(onClick = onPayClicked, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.pay)) }

        is PayOptionsState.PayByNewCard.PaymentCardState.CardInput -> {
            // Starts empty and is not read from the state. It is forgotten when the CardInput
            // branch leaves the composition and starts empty again when the branch returns.
            val email = remember { mutableStateOf("") }
            OutlinedTextField(card.cardNumber, onCardNumberChanged, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.card_number)) })
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onExpirationDateClicked) {
                    // Shows the month, a slash and the last two digits of the year, with "--" for
                    // an empty part. Month "07" and year "2027" give "07/27"; nothing entered
                    // gives "--/--".
                    Text("${card.cardMonth.ifEmpty { "--" }}/${card.cardYear.takeLast(2).ifEmpty { "--" }}")
                }
                TextButton(onClick = onCvvHintClicked) { Text(stringResource(R.string.cvc)) }
            }
            OutlinedTextField(card.cardHolderName, onCardHolderChanged, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.card_owner_long)) })
            // Sets the local text first, then reports it, so the field shows what was typed
            // without waiting for a new state.
            OutlinedTextField(
                email.value,
                { email.value = it; onEmailChanged(it) },
                Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.email)) },
            )
            val requirement = block.saveCardRequirement
            // The checkbox appears only when saving is optional. Its checked mark comes from
            // requirement.isSelected, so a toggle shows only after the next state.
            if (requirement is OptionalityState.Optional) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = requirement.isSelected, onCheckedChange = onSaveCardToggled)
                    Text(stringResource(R.string.save_card_for_purchases))
                }
            }
            // Sends the typed card through onSubmitCardClicked, not onPayClicked.
            Button(onClick = onSubmitCardClicked, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.pay)) }
        }
    }
}
