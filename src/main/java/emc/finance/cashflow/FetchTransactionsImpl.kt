/*
 * Loads transactions page by page through PagedListLoader, which passes an offset and limit to
 * each request. Each request carries the same optional month bounds and patient-code filter as the
 * linked-patients fetch.
 */
package emc.finance.cashflow

import app.model.TransactionModel
import app.network2.BaseUseCase
import app.network2.PagedList
import app.network2.PagedListLoader
import app.ui.util2.TimeZoneProvider
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints

class FetchTransactionsImpl(
    private val endpoints: EmcFinanceEndpoints,
    private val tzProvider: TimeZoneProvider,
) : BaseUseCase(), TransactionsFetcher {

    override suspend fun fetchTransactions(
        yearMonth: YearMonth?,
        patientCodes: List<String>,
    ): Result<PagedList<TransactionModel>> = PagedListLoader.load { offset, limit ->
        val (monthStart, monthEnd) = monthRange(yearMonth, tzProvider.zoneId())
        // The month range is computed inside the lambda, so the zone is read again on every page
        // request. Timestamps use ISO offset format, such as +03:00, with no zone id.
        endpoints.getTransactions(
            createdAtFrom = monthStart?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            createdAtTo = monthEnd?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            patientCodes = patientCodes.ifEmpty { null },
            offset = offset,
            limit = limit,
        )
    }
}
