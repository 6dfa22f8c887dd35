package app.referral.domain

import app.medical.model.TreatmentPlanModel2

/** Loads one medical referral by its id. */
interface FetchMedicalReferralDetailInteractor {
    suspend fun fetch(id: Long): Result<TreatmentPlanModel2>
}
