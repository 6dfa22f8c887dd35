/*
 * A presenter base that wraps one subscription in load callbacks: it calls onLoadStart, subscribes
 * itself under observableId, calls onLoadComplete after the parent's completion handling, and
 * sends errors to showLoadError; each view call is skipped while no view is attached.
 */
package app.mvp

import app.rx.SubscriptionManager

abstract class BaseLoadPresenter<View : LoadingView, Result>(
        processor: SubscriptionManager

) : BaseSingleObservableRxPresenter<View, Result>(processor) {

    override fun subscribe2() {
        view?.onLoadStart()
        subscribeObservable(observableId, this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onLoadComplete()
    }

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }
}
