/*
 * A subscriber wrapper that forwards each signal to another subscriber for one operation id. On
 * completion or error it first clears that id from the SubscriptionManager and then forwards the
 * signal; errors are logged and passed through mapError before they reach the wrapped subscriber.
 */
package app.mvp

import app.logging.Loggable
import app.logging.Logger2
import org.reactivestreams.Subscriber
import io.reactivex.subscribers.DefaultSubscriber
import app.rx.SubscriptionManager

class OperationSubscriber<Result> private constructor(
        clazz: Class<*>,
        private val operationId: Long,
        private val processor: SubscriptionManager,
        private val observer: Subscriber<Result>
) : DefaultSubscriber<Result>(), Loggable {

    /**
     * Keeps at most the first 23 characters of the class's simple name; a 27-character name keeps
     * 23, and a 12-character name stays whole.
     */
    override val loggerTag = clazz.simpleName.let {
        if (it.length >= 23) it.substring(0, 23) else it
    }

    override fun onComplete() {
        if (logEnabled) {
            Logger2.debug(loggerTag, "onComplete[$operationId]")
        }
        // The id is cleared before the observer is told, so the manager no longer holds it while
        // the observer reacts.
        processor.clearId(operationId)
        observer.onComplete()
    }

    override fun onError(error: Throwable) {
        if (logEnabled) {
            Logger2.exception(loggerTag, error, "onError[$operationId]")
        }
        processor.clearId(operationId)
        // The observer receives the mapped error, not the original one.
        observer.onError(handleError(error))
    }

    override fun onNext(result: Result) {
        // Items pass through unchanged and are not logged.
        observer.onNext(result)
    }

    override val logEnabled = true

    /**
     * Logs the error under the truncated tag and returns whatever mapError produces from it.
     */
    fun handleError(error: Throwable?): Throwable {
        if (logEnabled) {
            val tag = loggerTag
            if (error != null) {
                Logger2.exception(tag, error, "Error occurred for $loggerTag: ${error.message}")
            } else {
                Logger2.error(tag, "Error occurred for $loggerTag: ${error?.message}")
            }
        }
        return mapError(error)
    }

    companion object Factory {
        fun <Result> create(clazz: Class<*>,
                            operationId: Long,
                            processor: SubscriptionManager,
                            subscriber: Subscriber<Result>) = OperationSubscriber(clazz, operationId, processor, subscriber)
    }
}
