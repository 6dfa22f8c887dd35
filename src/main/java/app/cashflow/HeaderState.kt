package app.cashflow

import app.ui.state.Amount

/** The account header: the reserved and the available sums, and whether a refund can be asked for. */
data class HeaderState(
    val reserved: Amount.UnitAmount,
    val available: Amount.UnitAmount,
    val refundButtonVisible: Boolean,
)
