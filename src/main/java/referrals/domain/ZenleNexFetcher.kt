package referrals.domain

import app.medical.model.TreatmentPlanModel
import app.network2.PagedList
import referrals.model.MedicalReferralType

/** Fetches the first page of the referrals of one type; further pages come from the paged list. */
interface ZenleNexFetcher {
    suspend fun fetch(type: MedicalReferralType): Result<PagedList<TreatmentPlanModel>>
}
