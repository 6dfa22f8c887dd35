/*
 * Feed widgets presenter contract: a TaggedPresenter bound to a FeedWidgetsView.
 */
package app.feed

import app.mvp.TaggedPresenter

interface FeedWidgetsContract<View : FeedWidgetsView> : TaggedPresenter<View>
