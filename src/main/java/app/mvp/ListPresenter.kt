/*
 * Base for a list presenter whose paging flags are fixed values and whose result type is generic.
 * When the view is ready it pushes refresh, hasMore and the current items, and it loads once on
 * the first start if refresh is enabled. Completion and errors both end the view's loading state.
 */
package app.mvp

import app.rx.SubscriptionManager

abstract class ListPresenter<Item,
    View : PagedView<in Item>,
    Result>(processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, Result>(
    processor,
), Loadable<Item, View> {

    open val pageSize = 20
    open val hasMore = true
    open val refreshEnabled = true

    abstract val items: List<Item>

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
        subscribe(observableId, this)
    }
}
