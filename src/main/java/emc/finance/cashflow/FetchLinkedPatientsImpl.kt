/*
 * Fetches the patients linked to transactions, optionally narrowed to one calendar month and to a
 * set of patient codes. The month is turned into two offset timestamps, and the request to the
 * finance endpoint runs inside execute.
 */
package emc.finance.cashflow

import app.logging.Loggable
import app.logging.LoggerFactory
import app.model.TransactionPatientModel
import app.network2.BaseUseCase
import app.ui.util2.TimeZoneProvider
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints

class FetchLinkedPatientsImpl(
    private val endpoints: EmcFinanceEndpoints,
    private val tzProvider: TimeZoneProvider,
) : BaseUseCase(), LinkedPatientsFetcher, Loggable {

    private val logger = LoggerFactory.create()

    /**
     * Loggable's flag and tag are read from the logger created for this instance, so they always
     * match its settings.
     */
    override val logEnabled: Boolean get() = logger.logEnabled
    override val loggerTag: String get() = logger.loggerTag

    override suspend fun fetchLinkedPatients(
        yearMonth: YearMonth?,
        patientCodes: List<String>,
    ): Result<List<TransactionPatientModel>> = execute {
        // The bounds are midnight of day 1 and midnight of day 1 of the next month, in the
        // provider's zone. With no month, both bounds stay null, and so do the formatted values.
        // An empty code list is sent as null.
        val (monthStart, monthEnd) = monthRange(yearMonth, tzProvider.zoneId())
        endpoints.getPatients(
            createdAtFrom = monthStart?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            createdAtTo = monthEnd?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            patientCodes = patientCodes.ifEmpty { null },
        )
    }
}
