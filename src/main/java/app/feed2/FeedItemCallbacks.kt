/*
 * Listener that opens one feed item, given both its program id and its item id.
 */
package app.feed2

interface FeedItemCallbacks {

    fun openFeedItem(programId: Long, feedItemId: Long)
}
