/*
 * Renders a bottom sheet that breaks a price into three labeled rows: base price, discount and
 * total. Each value is read straight from the visible discount detail state and formatted with
 * asMoneyWithCurrency. Thin dividers sit between the rows, with one above the first row and one
 * closing the list. The sheet keeps no state and takes no callbacks, so it only shows what the
 * caller passes in.
 */
package app.events.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.state.DiscountState.Visible.DiscountDetail.Visible as VisibleDiscountDetail
import compose.ext.asMoneyWithCurrency
import bottomsheet.BottomSheetLayout
import strings.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight
import ui.kit.input.input
import ui.kit.input.red
import ui.kit.input.title2

@Composable
fun PriceBottomSheet(priceState: VisibleDiscountDetail) {
    BottomSheetLayout {
        // Only start padding is set on the column, so the dividers run to the right edge while
        // each amount Text adds its own 16.dp end padding to stay inset.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(StringRes.calculate_cost),
                style = AppTheme.colors.title2(),
            )
            Divider(thickness = 1.dp, color = AppTheme.shapes.bgVioletLight())
            // fillMaxWidth with SpaceBetween pushes the label to the start and the amount to the
            // end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(StringRes.price),
                    style = AppTheme.colors.input(),
                )
                Text(
                    text = priceState.moneyAmount.asMoneyWithCurrency(),
                    modifier = Modifier.padding(end = 16.dp),
                    style = AppTheme.colors.input(),
                )
            }
            Divider(thickness = 1.dp, color = AppTheme.shapes.bgVioletLight())
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(StringRes.discount),
                    style = AppTheme.colors.input(),
                )
                // The minus sign is literal text, so a discount holding 5 shows as "- " followed
                // by its formatted value, drawn in the red style.
                Text(
                    text = "- ${priceState.discount.asMoneyWithCurrency()}",
                    modifier = Modifier.padding(end = 16.dp),
                    style = AppTheme.colors.input(AppTheme.shapes.red),
                )
            }
            Divider(thickness = 1.dp, color = AppTheme.shapes.bgVioletLight())
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(StringRes.total),
                    style = AppTheme.colors.input(),
                )
                Text(
                    text = priceState.sum.asMoneyWithCurrency(),
                    modifier = Modifier.padding(end = 16.dp),
                    style = AppTheme.colors.input(),
                )
            }
            // The bottom padding on this last divider gives the only space below the list, since
            // the column has no bottom padding of its own.
            Divider(modifier = Modifier.padding(bottom = 16.dp), thickness = 1.dp, color = AppTheme.shapes.bgVioletLight())
        }
    }
}
