package app.cashflow

import app.ui.state.Amount

/** One row of the transactions list: a transaction, or a loading, error or empty marker. */
sealed interface TransactionState {

    data class Transaction(
        val query: String,
        val payerName: String,
        val amount: Amount.UnitAmount,
        val serviceName: String,
        val invoiceNumber: String,
        val correctionNumber: String?,
        val depositName: String?,
        val date: String,
        val type: String,
    ) : TransactionState

    data object LoadingError : TransactionState

    data object TransactionShim : TransactionState

    data object EmptyPlaceholder : TransactionState
}
