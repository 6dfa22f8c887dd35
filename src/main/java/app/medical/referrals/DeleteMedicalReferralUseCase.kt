package app.medical.referrals

/** Deletes the patient's referral with the given id. */
interface DeleteMedicalReferralUseCase {
    suspend fun delete(id: Long): Result<Unit>
}
