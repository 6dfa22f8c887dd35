/*
 * View contract for the feed: shows the accumulated items or an empty state.
 */
package feed2

import app.mvp.LoadingView
import me.ondoc.patient.data.models.vm.FeedViewModel

interface FeedView: LoadingView {

    fun showFeed(items: List<FeedViewModel>)
    fun showEmptyState()

}
