/*
 * Loads the daily feed through PagedListLoader with only NEWS and CAMPAIGN events, the two types
 * that the other feed use cases leave out.
 */
package emc.health.domain

import app.models.FeedEvent
import app.models.FeedEventType
import app.network2.PagedList
import app.network2.PagedListLoader
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints

class FetchNewsAndMarketingUseCaseImpl(private val feedEndpoints: FeedEndpoints) :
    FetchNewsAndMarketingUseCase {

    /**
     * Each page request passes the loader's page and pageSize straight to getFeedDaily.
     */
    override suspend fun invoke(): Result<PagedList<FeedEvent>> = PagedListLoader.load { page, pageSize ->
        feedEndpoints.getFeedDaily(
            page,
            pageSize,
            types = listOf(
                FeedEventType.NEWS.value,
                FeedEventType.CAMPAIGN.value,
            )
        )
    }
}
