/*
 * Shows an empty state for a period with no transactions: an illustration, then a heading and a
 * hint to pick a different period, all centred in a full-width column.
 */
package app.cashflow.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.title2
import resources.DrawableRes
import resources.StringRes

@Composable
public fun NoTransactionsPlaceholder() {
  Column(
    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // contentDescription is null because the image is decorative, so accessibility services skip
    // it and the two texts carry the message.
    Image(
      painter = painterResource(DrawableRes.uikit_illustration_finances_empty_placeholder),
      contentDescription = null
    )
    // The 16dp horizontal padding keeps wrapped text away from the screen edges, and the 32dp top
    // gap separates the heading from the illustration.
    Text(
      text = stringResource(StringRes.no_data_for_period),
      modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
      style = AppTheme.Typography.title2()
    )
    Text(
      text = stringResource(StringRes.select_different_period),
      modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
      style = AppTheme.Typography.body()
    )
  }
}
