/*
 * Hides a feed item by forwarding its id to the feed endpoint; safeApiResponseCall turns the
 * response into a Result<Unit>, carrying no value.
 */
package emc.health.domain

import me.ondoc.patient.libs.network.feed.data.FeedEndpoints
import network.safeApiResponseCall

internal class HideFeedUseCaseImpl(
    private val feedEndpoints: FeedEndpoints,
) : HideFeedUseCase {

    override suspend fun hideFeed(feedId: Long): Result<Unit> =
        safeApiResponseCall { feedEndpoints.hideFeedItem(feedId) }
}
