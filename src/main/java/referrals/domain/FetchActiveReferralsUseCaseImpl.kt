/*
 * Loads active referrals page by page through PageLoader, which supplies the offset and limit for
 * each endpoint call.
 */
package referrals.domain

import app.medical.ReferralModel
import app.medical.VisitType
import app.network2.BaseUseCase
import app.network2.PagedListLoader as PageLoader
import app.network2.PagedList
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints

class FetchActiveReferralsUseCaseImpl(
    private val emcLorriBexEndpoints: EmcLorriBexEndpoints
) : BaseUseCase(), FetchActiveReferralsUseCase {
    override suspend operator fun invoke(visitTypes: List<VisitType>?): Result<PagedList<ReferralModel>> =
        PageLoader.load { offset, limit ->
            emcLorriBexEndpoints.getActiveReferralsList(
                offset = offset,
                limit = limit,
                visitTypes = visitTypes?.map { it.code },
            )
        }

}
