/*
 * Reactive Streams subscriber that takes all items and logs the subscription, each item,
 * completion and errors under a tag.
 */
package app.rx

import app.logging.Loggable
import app.logging.logE
import app.logging.logF
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class LoggingSubscriber<Result>(
    name: String?
) : Subscriber<Result>, Loggable {

    /**
     * A null name falls back to a fixed default tag.
     */
    override val loggerTag: String = name ?: "StubSubscriber"

    override val logEnabled: Boolean
        get() = true

    override fun onSubscribe(s: Subscription?) {
        // A null subscription is skipped; otherwise demand is unbounded.
        s?.request(Long.MAX_VALUE)
        if (logEnabled) logF(loggerTag, "onSubscribe")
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
