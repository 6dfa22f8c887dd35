/*
 * Declares a use case yielding possibly null merchant settings wrapped in a Result.
 */
package emc.finances

import app.merchant.model.MerchantSettingsModel

interface EmcFetchMerchant {
    suspend operator fun invoke(): Result<MerchantSettingsModel?>
}
