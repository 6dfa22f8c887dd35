/*
 * Wraps socket Flowables with side effects that keep a shared atomic count. Each emitted item adds
 * one and a stream error subtracts one, while trackFailures only subtracts. Items pass through
 * unchanged, except in messageIds, which flattens each object into its ids.
 */
package app.socket

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicInteger

abstract class SocketService {
    // Goes up for every received response and down when a stream fails
    private val pendingTasks = AtomicInteger(0)

    private inline fun plusTasksCounter() {
        pendingTasks.incrementAndGet()
    }

    private inline fun subTasksCounter() {
        pendingTasks.decrementAndGet()
    }

    protected fun <T> trackFailures(source: Flowable<T>): Flowable<T> =
        source.doOnError { subTasksCounter() }

    protected fun trackResponses(source: Flowable<JsonObject>): Flowable<JsonObject> =
        source
            .doOnNext { plusTasksCounter() }
            .doOnError { subTasksCounter() }

    protected fun messageIds(source: Flowable<JsonObject>): Flowable<JsonElement> =
        source
            .doOnNext { plusTasksCounter() }
            .flatMap { data: JsonObject -> Flowable.fromIterable(data.getAsJsonArray("messageIds")) }
            .doOnError { subTasksCounter() }
}
