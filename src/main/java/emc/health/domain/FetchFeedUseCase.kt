/*
 * Suspending contract that returns feed events as a PagedList, with any failure carried in Result.
 */
package emc.health.domain

import app.models.FeedEvent
import app.network2.PagedList

interface FetchFeedUseCase {
    suspend operator fun invoke(): Result<PagedList<FeedEvent>>
}
