/*
 * Loads one treatment plan from the server by id. The endpoint call is wrapped in runCatching, so
 * a thrown error comes back as a failed Result instead of propagating.
 */
package app.referral.domain

import app.medical.model.TreatmentPlanModel
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/** One referral (treatment plan) by its id. */
interface FetchMedicalReferralDetailInteractor {
    suspend fun fetch(id: Long): Result<TreatmentPlanModel>
}

class FetchMedicalReferralDetailInteractorImpl(
    private val endpoints: ZenleNexEndpoints,
) : FetchMedicalReferralDetailInteractor {
    override suspend fun fetch(id: Long): Result<TreatmentPlanModel> =
        runCatching { endpoints.getTreatmentPlanDetails(id) }
}
