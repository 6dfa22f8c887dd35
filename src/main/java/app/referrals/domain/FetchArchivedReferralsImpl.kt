/*
 * Loads archived referrals by handing PageLoader a lambda that requests one page for the offset
 * and limit it is given. The loader supplies those values and builds the PagedList.
 */
package app.referrals.domain

import app.medical.ReferralModel
import app.network2.BaseUseCase
import app.network2.PagedListLoader as PageLoader
import app.network2.PagedList
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints

class FetchArchivedReferralsImpl(
    private val emcLorriBexEndpoints: EmcLorriBexEndpoints
) : BaseUseCase(), FetchArchivedReferrals {
    override suspend operator fun invoke(): Result<PagedList<ReferralModel>> =
        PageLoader.load { offset, limit ->
            emcLorriBexEndpoints.getArchivedReferrals(offset = offset, limit = limit)
        }
}
