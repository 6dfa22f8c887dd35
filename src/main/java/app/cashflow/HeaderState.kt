package app.cashflow

import app.ui.state.Amount

/** The account header: the reserved and the available sums, and whether a refund can be asked for. */
data class HeaderState(
    val reserved: Amount.InUnits,
    val available: Amount.InUnits,
    val refundButtonVisible: Boolean,
)
