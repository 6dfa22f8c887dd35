/*
 * Loads the feed page by page and keeps every loaded item in one list. Each result page is
 * appended before the view is refreshed.
 */
package feed2

import app.mvp.BaseLoadPresenter
import app.mvp.PageCursor
import app.mvp.subscribe
import app.mvp.trackPagination
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import me.ondoc.data.models.FeedModel
import me.ondoc.patient.data.models.vm.FeedViewModel

class FeedListPresenter<View : FeedView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, List<FeedModel>>(processor), FeedPresenter<View> {

    /**
     * Paging starts at offset 0 with 20 items per page and is handed to trackPagination with each
     * request.
     */
    private val pager = PageCursor(0, 20)
    private val feedItems = ArrayList<FeedViewModel>()

    /**
     * Items accumulate across pages, so the empty state appears only when nothing has been loaded
     * since the last fresh load.
     */
    override fun onNext(result: List<FeedModel>) {
        feedItems.addAll(result.map(::FeedViewModel))
        if (feedItems.isEmpty())
            view?.showEmptyState()
        else
            view?.showFeed(feedItems)
    }

    /**
     * Passing true requests the next page and appends it to the current items.
     */
    fun loadFeed(withOffset: Boolean) {
        // A fresh load restarts paging and drops the items shown so far.
        if (!withOffset) {
            pager.rewind()
            feedItems.clear()
        }
        view?.onLoadStart()
        subscribe(
            usecases.getFeedPage(pager.offset, pager.limit)
                .trackPagination(pager)
                .withIoSchedulers(),
            this
        )
    }
}
