package referraldata

import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.LegacyZenleNexEndpoints

/**
 * Referrals served by the older referral endpoints.
 */
interface LegacyMedicalReferralsRepository

class LegacyMedicalReferralsRepositoryImpl(
    private val endpoints: LegacyZenleNexEndpoints,
) : LegacyMedicalReferralsRepository
