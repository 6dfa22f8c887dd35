/*
 * Suspending contract that returns MarketingStorySessionModel items, with any failure carried in a
 * Result.
 */
package emc.health.domain

import app.model.MarketingStorySessionModel

interface FetchFeedItemsUseCase {
    suspend operator fun invoke(): Result<List<MarketingStorySessionModel>>
}
