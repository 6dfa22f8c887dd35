package app.mvp

import app.rx.AppSchedulers
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Subscriber

/**
 * Subscribes observer to source through the presenter's SubscriptionManager and returns the
 * operation id, which the presenter keeps to resubscribe after its view comes back. The source is
 * subscribed on the IO scheduler (a presenter's source may block the subscribing thread) and its
 * results come back on the main thread. Presenters call this one operation under several names.
 */
fun <R> BasePresenter<*>.subscribeFlowable(source: Flowable<R>, observer: Subscriber<R>): Long {
    // A list's load presenter subscribing itself shows its list loading first, as its subscribe2 does (its onComplete and
    // showError end it): the list's paginator asks for no page while this load runs.
    if (observer === this && this is BaseLoadPresenter<*, *>) (view as? PagedView<*>)?.onLoadStart()
    val manager = processor
    val id = manager.getId()
    @Suppress("UNCHECKED_CAST")
    manager.subscribeFlowable(id, source.subscribeOn(Schedulers.io()).observeOn(AppSchedulers.main()) as Flowable<R?>, OperationSubscriber.create(javaClass, id, manager, observer))
    return id
}

fun <R> BasePresenter<*>.subscribeWith(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeTo(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeSingle(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeObserver(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.request(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.callSubscription(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.observeWith(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeFlow(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribePresenter(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeWithLoading(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeAndGetId(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeResult(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeLoad(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeLoading(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeRequest(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribe(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.observe(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.bindRequest(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeWithProgress(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.subscribeActionWithProgress(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.execute(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.bindFlowable(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
fun <R> BasePresenter<*>.createSubscription(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)

/** Attaches processor again to the operation under observableId. */
fun <R> BasePresenter<*>.subscribeToObservable(observableId: Long, processor: Subscriber<R>) = subscribe(observableId, processor)
fun <R> BasePresenter<*>.loadAsync(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
