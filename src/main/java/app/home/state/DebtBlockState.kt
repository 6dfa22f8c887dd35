/*
 * Holds a debt as two values: a currency amount and a unit amount.
 */
package app.home.state

import app.ui.state.Amount

data class DebtBlockState(
  val debtInCurrency: Amount.CurrencyAmount,
  val debtInUnits: Amount.UnitAmount
)
