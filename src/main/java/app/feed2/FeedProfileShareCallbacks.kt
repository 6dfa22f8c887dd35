/*
 * Callback for the click on a profile-share row, carrying its survey id.
 */
package app.feed2

interface FeedProfileShareCallbacks {

    fun onProfileShareClick(surveyId: Long)
}
