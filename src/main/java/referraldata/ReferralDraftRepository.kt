package referraldata

import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/**
 * A referral form saved before it is sent.
 */
interface ReferralDraftRepository

class ReferralDraftRepositoryImpl(
    private val endpoints: ZenleNexEndpoints,
) : ReferralDraftRepository
