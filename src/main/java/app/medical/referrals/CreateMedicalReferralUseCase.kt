package app.medical.referrals

import app.medical.model.TreatmentPlanBodyModel
import app.medical.model.TreatmentPlanModel2

/** Creates a referral and answers the created plan (its id is used for follow-up calls). */
interface CreateMedicalReferralUseCase {
    suspend fun create(body: TreatmentPlanBodyModel): Result<TreatmentPlanModel2>
}
