/*
 * Lets the user type a deposit replenishment amount, reformats it on every edit and forwards it to
 * a payment destination. ReplenishDepositScreen resolves the navigator and hands back and forward
 * callbacks to ReplenishDepositScreenInternal, which holds all UI state. The text field keeps a
 * remembered TextFieldValue that each edit strips to digits, caps at 11 digits, reformats with
 * formatAmount and re-cursors with findCursorPosition. A derived amount re-parses the digits of
 * the shown text, and the continue button is enabled only when that amount is above zero. Tapping
 * it wraps the amount with the balance currency and navigates.
 */
package finances.replenish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nav.navigationInject as currentNavigationRouter
import app.navigation.destinations.Destinations
import app.finances.ui.findCursorPosition
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.backgroundPrimary
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.divider
import ui.kit.input.headline
import ui.kit.input.textHint
import ui.kit.input.textPrimary
import ui.uikit.Primary
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.ui.compose2.currentLocale
import app.ui.state.Amount
import app.ui.state.CtaButtonState
import app.ui.util2.formatAmount
import app.ui.util2.currencySymbol
import util.StringRes

/**
 * Wraps the internal screen in a Box and turns its continue callback into a forward navigation to
 * a Replenishment payment built from destination.amount and the entered CurrencyAmount, in that
 * order.
 */
@Composable
fun ReplenishDepositScreen(destination: Destinations.PaymentArgs.Destination) {
    Box {
        // Resolved during composition; both callbacks below capture this navigator.
        val navigator = currentNavigationRouter()

        ReplenishDepositScreenInternal(
            args = destination,
            navigateBack = { navigator.navigateBack() },
            navigateToRequisites = { amount ->
                navigator.forwardTo(
                    Destinations.PaymentArgs.Payment(
                        Destinations.PaymentArgs.Payment.Kind.Replenishment(
                            destination.amount,
                            amount
                        )
                    )
                )
            }
        )
    }
}

/**
 * Draws the top bar, amount field, currency caption, hint and continue button in a full-size
 * column. imePadding shrinks the column while the soft keyboard is shown so the content stays
 * above it.
 */
@Composable
private fun ReplenishDepositScreenInternal(args: Destinations.PaymentArgs.Destination, navigateBack: () -> Unit, navigateToRequisites: (Amount.CurrencyAmount) -> Unit) {
    Column(
        modifier = Modifier
            .background(AppTheme.Colors.backgroundPrimary())
            .fillMaxSize()
            .imePadding()
    ) {
        // The back button runs navigateBack, which the public screen maps to
        // navigator.navigateBack().
        AppTheme.TopBar.NavigationBar(
            stringResource(StringRes.finances_deposit_replenishment),
            backButton(navigateBack)
        )

        // Kept outside the inner column so the field's label logic can read it; it is updated by
        // the onFocusChanged callback below.
        var isFocused by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Holds both text and selection so the cursor can be placed after reformatting; it
            // starts empty, so amount derives to 0.0 and the button starts disabled.
            var amountString by remember { mutableStateOf(TextFieldValue("")) }
            val focusManager = LocalFocusManager.current

            val locale = currentLocale()

            TextField(
                value = amountString,
                onValueChange = {
                    // Text with a selected range is taken as typed, without reformatting
                    if (!it.selection.collapsed) {
                        // Storing the value unchanged preserves the highlighted range, since the
                        // reformatting path below always sets a collapsed cursor.
                        amountString = it
                        return@TextField
                    }

                    val stringBuilder =
                        it.text.filter { it.isDigit() }

                    // At most 11 digits are kept
                    val result = stringBuilder
                        .take(11)
                        .toDoubleOrNull()
                        ?.let { value ->
                            value.formatAmount(locale, false)
                        }.orEmpty()
                    val newCursorPosition = findCursorPosition(it, result)
                    amountString = it.copy(
                        text = result,
                        selection = newCursorPosition?.let { position -> TextRange(position) } ?: it.selection
                    )
                },
                modifier = Modifier
                    .padding(top = 32.dp)
                    .padding(horizontal = 16.dp)
                    .height(84.dp)
                    .fillMaxWidth()
                    .onFocusChanged(remember { { focusState: FocusState -> isFocused = focusState.isFocused } }),
                textStyle = AppTheme.Typography.headline().merge(ParagraphStyle(textAlign = TextAlign.Center)),
                label = if (!isFocused && amountString.text.isBlank()) {
                    { Text(text = "0") }
                } else {
                    // With focus or any text the label is dropped, so "0" appears only as a hint
                    // on an empty, unfocused field.
                    null
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppTheme.Colors.textPrimary(),
                    unfocusedTextColor = AppTheme.Colors.textPrimary(),
                    focusedContainerColor = AppTheme.Colors.backgroundPrimary(),
                    unfocusedContainerColor = AppTheme.Colors.backgroundPrimary(),
                    cursorColor = AppTheme.Colors.accent(),
                    focusedIndicatorColor = AppTheme.Colors.accent(),
                    unfocusedIndicatorColor = AppTheme.Colors.divider(),
                    focusedPlaceholderColor = AppTheme.Colors.textHint(),
                    unfocusedPlaceholderColor = AppTheme.Colors.textHint()
                )
            )

            // Caption pairing the sum label with the currency symbol of args.balance, the same
            // currency later put into the CurrencyAmount.
            Text(
                text = "${stringResource(StringRes.sum)}, ${args.balance.currencySymbol(locale)}",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.Typography.caption()
            )

            // Hint
            Text(
                text = stringResource(StringRes.finances_payment_methods_hint),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 32.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.Typography.body()
            )

            // Re-parses the shown text instead of the raw input, so any non-digit characters added
            // by formatAmount are filtered out before parsing. An empty field yields 0.0.
            val amount by remember {
                // Recomputed only when amountString changes, not on every recomposition.
                derivedStateOf {
                    val value = amountString.text
                        .filter { it.isDigit() }
                        .toDoubleOrNull()
                        ?: 0.0

                    // Digits are parsed as a whole number, e.g. "007" gives 7.0.
                    value
                }
            }

            // Separates the hint text from the continue button.
            Spacer(modifier = Modifier.height(32.dp))

            // Continue
            AppTheme.Buttons.Primary(
                text = stringResource(StringRes.finances_go_to_payment),
                state = remember {
                    // Only a change between Enabled and Disabled notifies readers, not every new
                    // amount.
                    derivedStateOf<CtaButtonState> {
                        // A field showing only zeros parses to 0.0 and keeps the button disabled;
                        // any positive digit enables it.
                        if (amount > 0) CtaButtonState.Enabled else CtaButtonState.Disabled
                    }
                }.value,
                onClick = {
                    navigateToRequisites(
                        Amount.CurrencyAmount(
                            amount,
                            args.balance
                        )
                    )
                }
            )

            // Bottom spacing below the continue button inside the centered column.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
