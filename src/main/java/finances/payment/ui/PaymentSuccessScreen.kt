/*
 * Shows the confirmation after a payment: a title chosen by payment type, a success mark, the paid
 * amount and a delay notice, plus one button to leave. The public composable gets the navigator
 * and passes a back-navigation lambda to the private one. That lambda drives both the top bar back
 * button and the OK button, so both leave the screen the same way.
 */
package finances.payment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.navigation.destinations.Destinations
import app.nav.navigationInject
import app.ui.common.DrawableRes
import app.ui.common.StringRes
import compose.ext.asMoneyWithCurrency
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.textGrey
import ui.kit.input.title2
import ui.uikit.Primary

@Composable
fun PaymentSuccessScreen(destination: Destinations.Finances.PaymentSuccess) {
    Box {
        val navigator = navigationInject()
        // The lambda captures the navigator and calls navigateBack on each click. The inner layout
        // never sees the navigator, only this callback.
        PaymentSuccessScreenInternal(destination) { navigator.navigateBack() }
    }
}

@Composable
private fun PaymentSuccessScreenInternal(
    destination: Destinations.Finances.PaymentSuccess,
    onClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        // The when is used as an expression over the payment type, so it must cover every enum
        // constant. A new type will not compile until it gets a title here.
        AppTheme.TopBar.NavigationBar(
            title = stringResource(
                when (destination.type) {
                    Destinations.Finances.PaymentSuccess.PaymentType.DEPOSIT_REPLENISHMENT -> StringRes.finances_deposit_replenishment
                    Destinations.Finances.PaymentSuccess.PaymentType.SERVICE_PAYMENT -> StringRes.finances_service_payments
                }
            ),
            navigationButton = backButton(onClick = onClick)
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // fillMaxHeight with weight(1f, fill = false) gives this box the height left after the
            // button and spacer. The message is then centered in that space and the button stays
            // at the bottom.
            Box(
                modifier = Modifier.fillMaxHeight().weight(1f, fill = false),
                contentAlignment = Alignment.Center
            ) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Companion.CenterHorizontally) {
                    // A null contentDescription makes accessibility services skip the icon, since
                    // the text below already states the success.
                    Image(painter = painterResource(DrawableRes.ic_ok), contentDescription = null)
                    Text(
                        text = stringResource(StringRes.finances_payment_success),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.Typography.title2()
                    )
                    // The amount comes straight from the destination and is formatted by
                    // asMoneyWithCurrency. The 32dp top padding separates it from the heading.
                    Text(
                        text = destination.amount.asMoneyWithCurrency(),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.Typography.title2()
                    )
                    // Only 4dp of top padding keeps this grey caption close to the amount it
                    // labels.
                    Text(
                        text = stringResource(StringRes.amount_of_payment),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 4.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.Typography.body(AppTheme.Colors.textGrey())
                    )
                    Text(
                        text = stringResource(StringRes.finances_payment_delay),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.Typography.body(AppTheme.Colors.textGrey())
                    )
                }
            }
            // This reuses the same onClick as the back button, so OK and back both just pop this
            // screen.
            AppTheme.Button.Primary(
                text = stringResource(StringRes.ok),
                onClick = onClick,
            )
            // Leaves a 16dp gap between the button and the bottom system bar inset.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
