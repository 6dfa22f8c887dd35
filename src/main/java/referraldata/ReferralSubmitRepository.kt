/*
 * The implementation holds the referral endpoints; the interface declares no members.
 */
package referraldata

import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/**
 * Sends a filled referral form.
 */
interface ReferralSubmitRepository

class ReferralSubmitRepositoryImpl(
    private val endpoints: ZenleNexEndpoints,
) : ReferralSubmitRepository
