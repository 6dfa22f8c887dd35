/*
 * Renders a Compose hint block for the SberPay option: a rounded violet panel with a title string
 * above a card placeholder image, with brand logos overlaid at the placeholder's end edge. The
 * only field read from the state is isMirAvailable, which decides whether the Mir logo is shown;
 * the other two logos are unconditional.
 */
package payment.ui.methods

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import payment.R
import app.payment5.PayOptionsState.PayByNewCard.PaymentCardState.PayBySberPay
import ui.kit.R as UiKitR
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight
import ui.kit.input.black
import ui.kit.input.textButton

/**
 * SberPay hint: a title above a card placeholder with the accepted card brand logos
 * in its end corner.
 */
@Composable
fun PayBySberPay(payBySberPay: PayBySberPay) {
    // Padding comes before clip and background, so the 16dp side margin stays outside the violet
    // area and the rounded corners shape only the painted panel.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = AppTheme.Colors.bgVioletLight)
    ) {
        // The chained paddings add up to 24dp on each side and 40dp on top; the title has no
        // bottom padding, so the gap below it comes from the Box's 24dp top padding.
        Text(
            text = stringResource(UiKitR.string.sberbank_window_payment),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 40.dp),
            style = AppTheme.Typography.textButton(
                color = AppTheme.Colors.black()
            )
        )
        // fillMaxWidth gives the logo row a full-width box to align against, and the 40dp bottom
        // padding matches the title's 40dp top spacing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 40.dp)
        ) {
            // Drawn first in the Box, so the logo row declared after it paints over the
            // placeholder; a null contentDescription makes accessibility services skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_card_placeholder),
                contentDescription = null
            )
            // CenterEnd centers the row vertically and pins it to the end edge, which is the left
            // side in right-to-left layouts.
            Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                // When Mir is hidden, the Visa image still keeps its 8dp start padding, so the row
                // then begins with an 8dp gap.
                if (payBySberPay.isMirAvailable) {
                    Image(
                        painter = painterResource(id = UiKitR.drawable.ic_mir_logo),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                    )
                }
                // Each logo is 40dp square, so with Mir shown the row is 40 + 48 + 48 = 136dp
                // wide.
                Image(
                    painter = painterResource(id = UiKitR.drawable.uikit_ic_visa),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(40.dp)
                )
                Image(
                    painter = painterResource(id = UiKitR.drawable.uikit_ic_mc),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(40.dp)
                )
            }
        }
    }
}
