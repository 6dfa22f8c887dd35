package referraldata

import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/**
 * The choices a referral form offers.
 */
interface ReferralOptionsRepository

class ReferralOptionsRepositoryImpl(
    private val endpoints: ZenleNexEndpoints,
) : ReferralOptionsRepository
