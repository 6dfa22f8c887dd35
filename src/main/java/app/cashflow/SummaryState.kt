package app.cashflow

import app.billing2.PaidPatient
import app.ui.state.Amount

/** One row of the paid-per-patient summary, or its placeholder while it loads. */
sealed interface SummaryState {

    data class Summary(val patient: PaidPatient, val sum: Amount.UnitAmount) : SummaryState

    data object ShimState : SummaryState
}
