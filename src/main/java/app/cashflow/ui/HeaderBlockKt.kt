/*
 * Renders the account-state header: a title, a row of two money cells for the reserved and
 * available amounts, and a refund button shown only while HeaderState.refundButtonVisible is true.
 * HeaderBlock reads every value from HeaderState, passes each amount to Cell, and forwards button
 * clicks unchanged to onRefundClicked.
 */
package app.cashflow.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cashflow.HeaderState
import app.ui.state.Amount
import compose.ext.asMoneyWithCurrency
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.subtitle
import ui.kit.input.surface
import ui.kit.input.title2
import ui.uikit.SecondaryTextButton
import resources.StringRes
import androidx.compose.ui.res.stringResource

/**
 * Stacks a label above its amount, which is formatted with its currency by asMoneyWithCurrency;
 * title is a string resource id and must be a valid one, because stringResource looks it up during
 * composition.
 */
@Composable
public fun Cell(title: Int, amount: Amount.UnitAmount) {
  Column(verticalArrangement = Arrangement.Top) {
    Text(text = stringResource(title), style = AppTheme.Typography.body())
    Text(
      text = amount.asMoneyWithCurrency(),
      modifier = Modifier.padding(top = 8.dp),
      style = AppTheme.Typography.subtitle()
    )
  }
}

@Composable
public fun HeaderBlock(state: HeaderState, onRefundClicked: () -> Unit) {
  // Modifier order matters here: background comes before padding so the surface colour also fills
  // the padded area, and animateContentSize wraps the padding so the column's height change is
  // animated when the refund button appears or disappears.
  Column(
    modifier = Modifier
      .background(AppTheme.Colors.surface())
      .animateContentSize()
      .padding(top = 24.dp, bottom = 16.dp)
  ) {
    Text(
      text = stringResource(StringRes.state_of_account),
      modifier = Modifier.padding(horizontal = 16.dp),
      style = AppTheme.Typography.title2()
    )
    Row(modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp)) {
      // Both boxes use weight 0.5f, so each cell gets half of the row width left after the 16dp
      // horizontal padding.
      Box(modifier = Modifier.weight(0.5f)) {
        Cell(title = StringRes.finances_reserved, amount = state.reserved)
      }
      Box(modifier = Modifier.weight(0.5f)) {
        Cell(title = StringRes.available_balance, amount = state.available)
      }
    }
    AnimatedVisibility(visible = state.refundButtonVisible) {
      AppTheme.Button.SecondaryTextButton(
        text = stringResource(StringRes.emc_refund_button),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
        onClick = onRefundClicked
      )
    }
  }
}
