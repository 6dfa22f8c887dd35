/*
 * Draws one payment method as a row: an icon chosen by method and card brand, then a label that
 * fills the rest. Icon padding and size are set so every icon takes the same 32 dp width.
 */
package app.finances.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payments.cards.PaymentMethod
import app.uikit.DrawableRes
import app.uikit.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.title2

@Composable
fun RowScope.PaymentMethodLayout(paymentMethod: PaymentMethod) {

    // The generic card icon is smaller, so it gets horizontal padding to fill the same width
    val (arrowWidth, iconWidth) = when (paymentMethod) {
        is PaymentMethod.Card -> {
            when (paymentMethod.brand) {
                // For an unknown brand, 4 dp on each side plus the 24 dp icon gives 32 dp, the
                // same as the other icons with no padding.
                PaymentMethod.Card.CardBrand.UNKNOWN -> 4.dp to 24.dp
                else -> 0.dp to 32.dp
            }
        }

        PaymentMethod.Sbp -> 0.dp to 32.dp
    }

    // The paddings add up, so the icon starts 16 dp in, or 20 dp for an unknown card.
    Image(
        painter = when (paymentMethod) {
            is PaymentMethod.Card -> when (paymentMethod.brand) {
                // This when lists each brand with no else, so a new brand fails to compile until
                // it gets an icon here. The sizing above gives it 32 dp through its else.
                PaymentMethod.Card.CardBrand.UNKNOWN -> painterResource(DrawableRes.uikit_ic_card)
                PaymentMethod.Card.CardBrand.VISA -> painterResource(DrawableRes.uikit_ic_visa)
                PaymentMethod.Card.CardBrand.MIR -> painterResource(DrawableRes.ic_mir_logo)
                PaymentMethod.Card.CardBrand.MASTERCARD -> painterResource(DrawableRes.uikit_ic_mc)
            }

            PaymentMethod.Sbp -> painterResource(DrawableRes.uikit_ic_sbp)
        },
        contentDescription = null,
        modifier = Modifier
            .padding(start = 16.dp)
            .padding(horizontal = arrowWidth)
            .size(iconWidth)
    )

    val text = when (paymentMethod) {
        is PaymentMethod.Card -> paymentMethod.number
        PaymentMethod.Sbp -> stringResource(StringRes.payment_methods_sbp)
    }

    // weight(1f) lets the label take the row width left after the icon.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp)
            .weight(1f),
        style = AppTheme.Typography.title2()
    )
}
