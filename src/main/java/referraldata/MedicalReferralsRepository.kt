package referraldata

import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/**
 * The patient's medical referral lists, read through the referral endpoints.
 */
interface MedicalReferralsRepository

class MedicalReferralsRepositoryImpl(
    private val endpoints: ZenleNexEndpoints,
) : MedicalReferralsRepository
