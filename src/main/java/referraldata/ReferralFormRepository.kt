package referraldata

import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/**
 * The form a referral is created or edited with.
 */
interface ReferralFormRepository

class ReferralFormRepositoryImpl(
    private val endpoints: ZenleNexEndpoints,
) : ReferralFormRepository
