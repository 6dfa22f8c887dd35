package app.mvp

import app.rx.RequestState
import app.rx.SubscriptionManager
import io.reactivex.Flowable

abstract class FlowablePagedPresenter<Item,
    View : PagedView<in Item>>(processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, Any?>(
    processor,
), Loadable<Item, View> {

    open val pageSize = 20
    open var hasMore = true
    open val refreshEnabled = true

    abstract val items: List<Item>

    /**
     * The Flowable emits how many items the request loaded.
     */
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
        view?.setRefreshEnabled(refreshEnabled)
        view?.setHasMore(hasMore)
        view?.setItems(items)
        if (isFirstStart && refreshEnabled) loadData()
    }

    override fun subscribe2() {
        view?.onLoadStart()
        subscribe(
            id = observableId,
            receiver = this,
        )
    }

    override fun loadData(withOffset: Boolean) {
        // Only one load runs at a time. Calls made while the request isn't IDLE are dropped.
        if (getRequestState(observableId) != RequestState.IDLE) {
            logg("Load data already in progress")
            return
        }
        logg("Load data $withOffset")
        // A full reload clears end-reached so paging can resume.
        if (!withOffset) {
            view?.setEndReached(false)
        }
        view?.onLoadStart()
        // The new id replaces the old one, so the state check above and subscribe2 follow this
        // request.
        this.observableId = subscribe(
            flowable = buildLoadRequest(withOffset),
            receiver = this,
        )
    }

    /**
     * With pageSize 20: 12 items means the last page, 20 keeps paging, and 25 means the limit was
     * ignored, so paging also stops.
     */
    open fun onItemsLoaded(result: Int) {
        if (result < pageSize) {
            logg("All data were loaded")
            view?.setEndReached(true)
        } else if (result > pageSize) {
            logg("Paging not working")
            view?.setEndReached(true)
        }
    }

    override fun onNext(response: Any?) {
        // The response must be a Number, or this cast throws.
        onItemsLoaded(result = (response as Number).toInt())
    }
}
