package app.medical.referrals

import app.medical.model.TreatmentPlanBodyModel

/** Saves the edited fields of an existing referral. */
interface UpdateMedicalReferralUseCase {
    suspend fun update(id: Long, body: TreatmentPlanBodyModel): Result<Unit>
}
