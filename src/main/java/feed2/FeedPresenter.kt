/*
 * Presenter contract for the feed screen, tagged and bound to a FeedView.
 */
package feed2

import app.mvp.TaggedPresenter

interface FeedPresenter<View: FeedView>: TaggedPresenter<View>
