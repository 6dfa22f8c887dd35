/*
 * Drives a paged list view from a load request that emits how many items each page brought. A load
 * starts only when no request is running, shows loading and subscribes. Each emitted count goes
 * through onItemsLoaded, which decides whether the end is reached, and completion ends loading and
 * calls onLoadFinished. Errors end loading and show the error on the view.
 */
package app.mvp

import app.logging.log
import app.rx.RequestState
import app.rx.SubscriptionManager
import io.reactivex.Flowable

abstract class FlowablePagedPresenter<Item,
    View : PagedView<in Item>>(processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, Any?>(
    processor,
), Loadable<Item, View> {

    open val pageSize = 20
    open var hasMore = true

    open fun isHasMore(): Boolean = hasMore

    /** Where paging stands: whether further pages may follow. */
    data class PagingState(val hasMore: Boolean)

    open fun initialPagingState() = PagingState(hasMore = true)

    /** Applies [state]: more pages allowed means the end is not reached. */
    fun setPagingState(state: PagingState) {
        hasMore = state.hasMore
        /**
         * Both view flags come from the one value, so end-reached is always the opposite of
         * hasMore.
         */
        view?.setEndReached(!state.hasMore)
        view?.setHasMore(state.hasMore)
    }

    open fun isRefreshEnabled(): Boolean = true

    abstract fun getItems(): List<Item>

    abstract fun buildLoadRequest(withOffset: Boolean): Flowable<Int>

    open fun onLoadFinished() {}

    override fun showError(error: Throwable) {
        view?.onLoadComplete()
        view?.showLoadError(error)
    }

    final override fun onComplete() {
        super.onComplete()
        view?.onLoadComplete()
        onLoadFinished()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.setRefreshEnabled(isRefreshEnabled())
        view?.setHasMore(isHasMore())
        view?.setItems(getItems())
        if (isFirstStart && isRefreshEnabled()) loadData()
    }

    override fun subscribe2() {
        view?.onLoadStart()
        subscribe(observableId, this)
    }

    /** Loads the list again from its start. */
    fun reload() = loadData(false)

    override fun loadData(withOffset: Boolean) {
        // A call made while the request is not IDLE is dropped, not queued.
        if (getRequestState(observableId) != RequestState.IDLE) {
            log("Load data already in progress")
            return
        }
        log("Load data $withOffset")
        // A load from the start clears any earlier end-reached mark.
        if (!withOffset) {
            view?.setEndReached(false)
        }
        view?.onLoadStart()
        @Suppress("UNCHECKED_CAST")
        this.observableId = subscribe(buildLoadRequest(withOffset) as Flowable<Any?>, this)
    }

    open fun onItemsLoaded(result: Int) {
        // With pageSize 20, a count of 7 marks the end, 20 leaves paging open, and 25 also marks
        // the end because more than a page arrived.
        if (result < pageSize) {
            log("All data were loaded")
            view?.setEndReached(true)
        } else if (result > pageSize) {
            log("Paging not working")
            view?.setEndReached(true)
        }
    }

    override fun onNext(response: Any?) {
        // Each emission must be a Number, and anything else fails the cast.
        onItemsLoaded(result = (response as Number).toInt())
    }
}
