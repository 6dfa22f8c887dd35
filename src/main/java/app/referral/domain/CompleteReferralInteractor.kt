package app.referral.domain

import app.medical.model.TreatmentPlanModel2

/** Marks a medical referral done or not done; answers the referral as it now stands. */
interface CompleteReferralInteractor {
    suspend fun markComplete(id: Long): Result<TreatmentPlanModel2>
    suspend fun markIncomplete(id: Long): Result<TreatmentPlanModel2>
}
