/*
 * Contract for fetching the patients tied to transactions, by an optional month and patient codes.
 */
package emc.finance.cashflow

import app.model.TransactionPatientModel
import java.time.YearMonth

interface LinkedPatientsFetcher {
    suspend fun fetchLinkedPatients(yearMonth: YearMonth?, patientCodes: List<String>): Result<List<TransactionPatientModel>>
}
