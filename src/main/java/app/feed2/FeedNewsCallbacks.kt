/*
 * Callback for a click on a news row, carrying that news item's id.
 */
package app.feed2

interface FeedNewsCallbacks {

    fun onNewsClick(newsId: Long)
}
