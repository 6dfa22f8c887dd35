package app.feed

import app.mvp.TaggedPresenter

interface HomeFeedTagged<View : HomeFeedView> : TaggedPresenter<View> {
    /** Shows or hides the feed's loading state by the family user's access level. */
    fun checkAccessLevel()

    /** Loads the next page of the feed, or the first one again when withOffset is false. */
    fun requestFeed(withOffset: Boolean)
}
