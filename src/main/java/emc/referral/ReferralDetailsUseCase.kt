/*
 * Contract for loading referral details by id as a Result.
 */
package emc.referral

import app.medical.ReferralDetailsModel

interface ReferralDetailsUseCase {
    suspend operator fun invoke(referralId: Long): Result<ReferralDetailsModel>
}
