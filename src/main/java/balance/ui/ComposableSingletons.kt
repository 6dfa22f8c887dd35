/*
 * Holds two composable lambdas that render a balance cell through showBalanceCell: one shows an
 * Emc state's prepaid replenishment amount in currency and in units, the other shows only an
 * available deposit amount, with no unit value.
 */
package balance.ui

import androidx.compose.runtime.Composable
import app.ui.state.Amount
import compose.ext.asMoneyDebt
import compose.ext.asMoneyWithCurrency
import resources.StringRes

val stateBlockLambda: @Composable (BalanceState.Emc) -> Unit =
    {
        showBalanceCell(
            header = StringRes.finances_for_replenishment,
            financeValue = it.prepaidInCurrency.asMoneyDebt(),
            unitFinance = it.prepaidInUnit.asMoneyDebt(),
            null
        )
    }

val depositBlockLambda: @Composable (depositAvailable : Amount) -> Unit =
    {
        showBalanceCell(
            header = StringRes.available,
            financeValue = it.asMoneyWithCurrency(),
            unitFinance = null,
            null
        )
    }
