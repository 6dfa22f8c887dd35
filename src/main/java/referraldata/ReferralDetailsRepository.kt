package referraldata

import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/**
 * One referral's details, read through the referral endpoints.
 */
interface ReferralDetailsRepository

class ReferralDetailsRepositoryImpl(
    private val endpoints: ZenleNexEndpoints,
) : ReferralDetailsRepository
