/*
 * Renders a tappable debt summary card: a wallet icon beside a secondary-colored title and two
 * amounts, one in currency and one in units, both formatted by asMoneyDebt. DebtBlock places the
 * card inside DebtBlockScaffold, which adds only the outer spacing. DebtBlockShim uses the same
 * scaffold with empty content, so it takes up that spacing while showing no card.
 */
package stories.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.state.DebtBlockState
import emc.R
import compose.ext.asMoneyDebt
import compose.ext.rippleClickable
import ui.kit.R as UiKitR
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight
import ui.kit.input.caption
import ui.kit.input.main14
import ui.kit.input.textSecondary

@Composable
fun DebtBlock(
    state: DebtBlockState,
    onBlockClicked: () -> Unit
) {
    DebtBlockScaffold {
        // Modifier order matters here. Clip comes before background, so the violet fill gets
        // rounded corners. The click handler comes before padding, so the ripple and hit area
        // cover the whole 64dp card, not only the padded content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.Colors.bgVioletLight())
                .rippleClickable(onClick = onBlockClicked)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null contentDescription makes accessibility services skip the icon, leaving the
            // title text to describe the card.
            Icon(
                painter = painterResource(id = UiKitR.drawable.uikit_ic_wallet),
                contentDescription = null,
                tint = Color.Gray
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.emc_debt_title),
                    style = AppTheme.Typography.caption(AppTheme.Colors.textSecondary())
                )

                // The children's alignByBaseline overrides the Top alignment. The larger currency
                // amount and the smaller caption amount therefore share one text baseline.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = state.debtInCurrency.asMoneyDebt(),
                        modifier = Modifier.alignByBaseline(),
                        style = AppTheme.Typography.main14()
                    )

                    Text(
                        text = state.debtInUnits.asMoneyDebt(),
                        modifier = Modifier.alignByBaseline(),
                        style = AppTheme.Typography.caption()
                    )
                }
            }
        }
    }
}

@Composable
internal fun DebtBlockScaffold(content: @Composable () -> Unit) {
    // The two padding calls add up: 16dp on the left and right, 32dp at the bottom, and nothing on
    // top.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
internal fun DebtBlockShim() {
    // The content is empty, so only the scaffold's padding is laid out.
    DebtBlockScaffold { }
}
