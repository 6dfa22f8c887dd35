package mvp

import app.mvp.BasePresenter
import app.mvp.subscribeFlowable
import io.reactivex.Flowable
import org.reactivestreams.Subscriber

/** Subscribes observer to source through the presenter's manager and returns the operation id. */
fun <R> BasePresenter<*>.observe(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)
