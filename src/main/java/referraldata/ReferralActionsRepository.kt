package referraldata

import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/**
 * Actions on a referral (complete, delete), sent through the referral endpoints.
 */
interface ReferralActionsRepository

class ReferralActionsRepositoryImpl(
    private val endpoints: ZenleNexEndpoints,
) : ReferralActionsRepository
