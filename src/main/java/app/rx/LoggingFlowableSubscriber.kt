/*
 * Subscribes with unbounded demand and logs each completion, error and item under a tag taken from
 * the given name.
 */
package app.rx

import app.logging.Loggable
import app.logging.logE
import app.logging.logF
import io.reactivex.FlowableSubscriber
import org.reactivestreams.Subscription

class LoggingFlowableSubscriber<Result>(
    name: String?
) : FlowableSubscriber<Result>, Loggable {

    /**
     * A null name falls back to a fixed default tag.
     */
    override val loggerTag: String = name ?: "StubSubscriber"

    override val logEnabled: Boolean
        get() = true

    override fun onSubscribe(s: Subscription) {
        // Long.MAX_VALUE demand lets all items flow without further requests.
        s.request(Long.MAX_VALUE)
    }

    override fun onComplete() {
        if (logEnabled) logF(loggerTag, "onComplete")
    }

    override fun onError(e: Throwable) {
        if (logEnabled) logE(loggerTag, e, "onError -> ${e.message}")
    }

    override fun onNext(result: Result) {
        if (logEnabled) logF(loggerTag, "onNext -> $result")
    }
}
