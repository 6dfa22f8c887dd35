/*
 * Declares a use case that yields the finances invoice summary as a Result.
 */
package emc.finances

import app.model.InvoiceSummaryResponseModel

interface FetchFinancesSummary {
    suspend operator fun invoke(): Result<InvoiceSummaryResponseModel>
}
