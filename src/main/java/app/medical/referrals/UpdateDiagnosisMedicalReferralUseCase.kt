package app.medical.referrals

/** Links a coded diagnosis to a referral. */
interface UpdateDiagnosisMedicalReferralUseCase {
    suspend fun update(id: Long, codeId: Long): Result<Unit>
}
