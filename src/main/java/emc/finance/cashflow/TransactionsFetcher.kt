/*
 * Contract for loading transactions as a paged list, filtered by an optional month and a list of
 * patient codes.
 */
package emc.finance.cashflow

import app.model.TransactionModel
import app.network2.PagedList
import java.time.YearMonth

interface TransactionsFetcher {
    suspend fun fetchTransactions(
        yearMonth: YearMonth?,
        patientCodes: List<String>,
    ): Result<PagedList<TransactionModel>>
}
