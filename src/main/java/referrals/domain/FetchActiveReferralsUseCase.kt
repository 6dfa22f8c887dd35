/*
 * Contract for fetching a paged list of active referrals, optionally filtered by visit types.
 */
package referrals.domain

import app.medical.VisitType
import app.medical.ReferralModel
import app.network2.PagedList

interface FetchActiveReferralsUseCase {
    suspend operator fun invoke(visitTypes: List<VisitType>?): Result<PagedList<ReferralModel>>
}
