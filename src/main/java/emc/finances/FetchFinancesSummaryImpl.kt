/*
 * Requests the finances summary from the finance endpoints inside runResponseRequest, inherited
 * from BaseUseCase, which turns the call into the Result returned to callers.
 */
package emc.finances

import app.model.InvoiceSummaryResponseModel
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints
import app.network2.BaseUseCase

class FetchFinancesSummaryImpl(
    private val financeEndpoints: EmcFinanceEndpoints
) : BaseUseCase(), FetchFinancesSummary {
    override suspend operator fun invoke(): Result<InvoiceSummaryResponseModel> {
        return runResponseRequest {
            financeEndpoints.getFinancesSummary()
        }
    }
}
