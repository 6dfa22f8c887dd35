/*
 * Loads a referral's diagnosis through the legacy endpoints, which return the raw Retrofit
 * Response.
 */
package app.referral.domain

import app.medical.model.DiagnosisModel
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.LegacyZenleNexEndpoints
import retrofit2.HttpException

/** A referral's coded diagnosis; null when the referral has none. */
interface FetchMedicalReferralDiagnosisInteractor {
    suspend fun fetch(id: Long): Result<DiagnosisModel?>
}

class FetchMedicalReferralDiagnosisInteractorImpl(
    private val endpoints: LegacyZenleNexEndpoints,
) : FetchMedicalReferralDiagnosisInteractor {
    override suspend fun fetch(id: Long): Result<DiagnosisModel?> = runCatching {
        val response = endpoints.getTreatmentPlanDiagnosis(id)
        // A non-2xx status is thrown as HttpException and so becomes a failed Result. A successful
        // response without a body gives a null diagnosis.
        if (!response.isSuccessful) throw HttpException(response)
        response.body()
    }
}
