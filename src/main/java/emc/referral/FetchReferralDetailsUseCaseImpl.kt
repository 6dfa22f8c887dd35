/*
 * Loads a referral's details by id from the EMC endpoints, running the call through the base
 * class's execute so callers receive a Result rather than the raw model.
 */
package emc.referral

import app.medical.ReferralDetailsModel
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints

class FetchReferralDetailsUseCaseImpl(private val emcLorriBexEndpoints: EmcLorriBexEndpoints) : BaseUseCase(),
    ReferralDetailsUseCase {
    override suspend operator fun invoke(referralId: Long): Result<ReferralDetailsModel> {
        return execute {
            emcLorriBexEndpoints.getReferralDetails(referralId)
        }
    }
}
