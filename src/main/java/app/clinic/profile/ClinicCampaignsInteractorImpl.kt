/*
 * Gets a clinic's campaign sessions from the marketing endpoints, with each call wrapped into a
 * Result by the base use case's execute; the unread count reads the whole list page by page.
 */
package app.clinic.profile

import app.network2.BaseUseCase
import campaign.model.CampaignStatus
import me.ondoc.patient.libs.network.marketing.data.MarketingEndpoints

class ClinicCampaignsInteractorImpl(
    private val marketingEndpoints: MarketingEndpoints,
) : BaseUseCase(), ClinicCampaignsInteractor {

    override suspend fun getCampaigns(clinicId: Long, offset: Int, limit: Int) =
        execute { marketingEndpoints.getCampaignList(clinicId, offset, limit) }

    /** Counts the clinic's sessions still NEW, reading every page of them. */
    override suspend fun getUnreadCount(clinicId: Long): Result<Int> = execute {
        var unread = 0
        var offset = 0
        do {
            val page = marketingEndpoints.getCampaignList(clinicId, offset, PAGE)
            unread += page.count { it.status == CampaignStatus.NEW }
            // Paging stops at the first page shorter than PAGE: 120 sessions read pages of 50, 50
            // and 20, while exactly 100 read 50, 50 and then an empty page.
            offset += page.size
        } while (page.size == PAGE)
        unread
    }

    private companion object {
        const val PAGE = 50
    }
}
