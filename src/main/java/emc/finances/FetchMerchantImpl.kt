/*
 * Fetches the merchant list and keeps only the first entry's settings. An empty list or missing
 * settings gives a successful null, while a failed request stays a failure.
 */
package emc.finances

import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.finance.data.FinanceEndpoints
import app.merchant.model.MerchantSettingsModel

class FetchMerchantImpl(
    private val financeEndpoints: FinanceEndpoints
) : EmcFetchMerchant, BaseUseCase() {


    override suspend fun invoke(): Result<MerchantSettingsModel?> {
        return runRequest {
            financeEndpoints.getMerchants()
        }.map { it.firstOrNull()?.merchantSettings }
    }
}
