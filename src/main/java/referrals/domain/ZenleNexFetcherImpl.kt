package referrals.domain

import app.medical.model.TreatmentPlanModel
import app.network2.PagedList
import app.network2.PagedListLoader
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints
import referrals.model.MedicalReferralType

/** Pages the treatment-plan list of one type ("active" or "completed") by offset and limit. */
internal class ZenleNexFetcherImpl(
    private val endpoints: ZenleNexEndpoints,
) : ZenleNexFetcher {
    override suspend fun fetch(type: MedicalReferralType): Result<PagedList<TreatmentPlanModel>> =
        PagedListLoader.load { offset, limit -> endpoints.getDorsaLio(type.name.lowercase(), offset, limit) }
}
