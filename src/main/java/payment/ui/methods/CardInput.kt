/*
 * Renders a bank card entry form with brand logos, then card number, expiry month and year, CVC
 * and holder name fields, each seeded once from the given card input state. Typed text is
 * normalized in place and reported through the matching callback. The card number field is
 * rewritten with grouped digits, and CursorPositionMapper places its caret. The month and year
 * fields only forward clicks and are overwritten from the state on every recomposition.
 */
package payment.ui.methods

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.finances.ui.CursorPositionMapper
import payment.state.PaymentState
import resources.R
import ui.kit.input.UiKit
import ui.kit.input.UiKitInput
import ui.kit.input.color

@Composable
internal fun CardInput(
    paymentCardState: PaymentState.Content.PaymentCardState.CardInput,
    onCardNumberUpdated: (String) -> Unit,
    onCardMonthClicked: () -> Unit,
    onCardYearClicked: () -> Unit,
    onCardCvcUpdated: (String) -> Unit,
    onCardHolderNameUpdated: (String) -> Unit
) {
    // The first padding sits outside the clip and background, so the rounded card is inset 16dp
    // from the screen edges. The bottom padding comes after the background, so it adds space
    // inside the card.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(UiKit.Surface.Secondary.color())
            .padding(bottom = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, end = 16.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            // The Mir logo appears only when the state allows it, while the Visa and Mastercard
            // logos are always drawn, right-aligned by Arrangement.End.
            if (paymentCardState.isMirAvailable) {
                Image(
                    painter = painterResource(R.drawable.ic_mir_logo),
                    contentDescription = null,
                    modifier = Modifier,
                )
            }
            Image(
                painter = painterResource(R.drawable.uikit_ic_visa),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
            )
            Image(
                painter = painterResource(R.drawable.uikit_ic_mc),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
            )
        }
        // remember has no key, so later changes to paymentCardState.cardNumber do not reach this
        // field after the first composition; from then on the field keeps its own text.
        val cardNumber = remember { mutableStateOf(TextFieldValue(paymentCardState.cardNumber)) }
        UiKit.UiKitInput(
            textFieldValue = cardNumber,
            modifier = Modifier.padding(horizontal = 16.dp),
            label = stringResource(R.string.card_number),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            onTextChanged = { value ->
                // Digits only, at most 19, in groups of four
                val digitsOnly = value.filter { it.isDigit() }.take(19)
                val paddedText = digitsOnly.chunked(4).joinToString(" ")

                onCardNumberUpdated(paddedText)
                if (paddedText == value) return@UiKitInput
                if (cardNumber.value.selection.collapsed.not()) return@UiKitInput

                val destSelection = CursorPositionMapper
                    .findCursorPosition(cardNumber.value, paddedText)

                cardNumber.value = TextFieldValue(
                    text = paddedText,
                    selection = destSelection
                        ?.let { TextRange(it) }
                        ?: cardNumber.value.selection,
                )
            },
        )
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            val cardMonth = remember { mutableStateOf(TextFieldValue(paymentCardState.cardMonth)) }
            // The field always shows the month held by the state
            cardMonth.value = TextFieldValue(paymentCardState.cardMonth)
            UiKit.UiKitInput(
                textFieldValue = cardMonth,
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.month),
                onClick = onCardMonthClicked,
            )
            Spacer(modifier = Modifier.width(16.dp))
            val cardYear = remember { mutableStateOf(TextFieldValue(paymentCardState.cardYear)) }
            // The field always shows the year held by the state
            cardYear.value = TextFieldValue(paymentCardState.cardYear)
            UiKit.UiKitInput(
                textFieldValue = cardYear,
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.year),
                onClick = onCardYearClicked,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // CVC text goes to the callback unfiltered, with input capped at four characters. The
            // remembered state is not written in this callback and is never reset from
            // paymentCardState.
            val cardCvc = remember { mutableStateOf(TextFieldValue(paymentCardState.cardCvc)) }
            UiKit.UiKitInput(
                textFieldValue = cardCvc,
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.cvc),
                maxLength = 4,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Next,
                ),
                onTextChanged = { value ->
                    onCardCvcUpdated(value)
                },
            )
        }
        val cardHolderName = remember { mutableStateOf(TextFieldValue(paymentCardState.cardHolderName)) }
        UiKit.UiKitInput(
            textFieldValue = cardHolderName,
            modifier = Modifier.padding(horizontal = 16.dp),
            label = stringResource(R.string.card_owner_long),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                imeAction = ImeAction.Next,
            ),
            onTextChanged = { value ->
                val key = cardHolderName.value
                val processedString =
                    value
                        .filter { "ABCDEFGHIJKLMNOPQRSTUVWXYZ ".contains(it, ignoreCase = true) }
                        .map { it.uppercaseChar() }
                        .joinToString("")
                onCardHolderNameUpdated(processedString)
                cardHolderName.value = key.copy(
                    text = processedString
                )
            },
        )
    }
}
