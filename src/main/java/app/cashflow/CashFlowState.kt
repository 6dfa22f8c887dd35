/*
 * Groups header, filter, patient summaries and transactions into one immutable snapshot.
 */
package app.cashflow

data class CashFlowState(
    val header: HeaderState,
    val filterState: FilterState,
    val patientsList: List<SummaryState>,
    val transactions: List<TransactionState>,
)
