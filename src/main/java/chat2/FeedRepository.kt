/*
 * Declares a feed source that returns pages of feed items by offset and limit, and marks single
 * items read.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.FeedModel

interface FeedRepository {
    fun getFeeds(
        offset: Int,
        limit: Int
    ): Flowable<List<FeedModel>>

    fun getFeedPage(
        offset: Int,
        limit: Int
    ): Flowable<List<FeedModel>>

    fun markFeedAsRead(feedId: Long): Flowable<Unit>
}
