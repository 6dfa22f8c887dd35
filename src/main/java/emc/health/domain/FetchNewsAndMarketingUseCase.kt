/*
 * Suspending contract that returns a paged FeedEvent list, with any failure carried in Result.
 */
package emc.health.domain

import app.models.FeedEvent
import app.network2.PagedList

interface FetchNewsAndMarketingUseCase {
    suspend operator fun invoke(): Result<PagedList<FeedEvent>>
}
