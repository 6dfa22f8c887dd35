package app.list

import app.mvp.BasePresenter
import app.rx.SubscriptionManager
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * A presenter over one tracked observable ([observable], -1 while none) that keeps its view's
 * item list: [notifyDataChanged] hands the items to the view.
 */
abstract class RxPresenter<View : MvpView, Result>(processor: SubscriptionManager) :
    BasePresenter<View>(processor), Subscriber<Result> {

    var observable = -1L
    var currentPage = 0
    val items = mutableListOf<Any>()

    fun notifyDataChanged() {
        view?.setItems(items.toList())
    }

    override fun onSubscribe(s: Subscription?) {
        s?.request(Long.MAX_VALUE)
    }

    override fun onComplete() {
        observable = -1L
        view?.onLoadComplete()
    }
}
