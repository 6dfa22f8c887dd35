/*
 * Factory functions for Call instances. Immediate results come from ImmediateResult, and
 * asynchronous work comes from AsyncResult. Unless another executor is given, both use the shared
 * defaultExecutor. Timed resolution runs Thread.sleep on a separate cached thread pool.
 */
package app.network3

import app.threading.ThreadFactories
import java.util.concurrent.Executors

object Promises {

    val defaultExecutor = Executor2.Default(ErrorMapper.createExecutor("com.example.infra.DefaultExecutor"))
    /**
     * Used only by resolveAfter, so the sleeping thread belongs to this cached pool rather than to
     * defaultExecutor.
     */
    private val delayingExecutor = Executor2.Wrapped(Executors.newCachedThreadPool(ThreadFactories.newFactory("com.example.infra.DelayingExecutorService", true)))

    fun <T : Any> resolveAfter(value: T, afterMs: Long): Call<T> {
        // For example, resolveAfter("x", 500) resolves with "x" after roughly 500 ms. The delay's
        // Unit result is replaced by value.
        return delay(delayingExecutor, afterMs).map { value }
    }

    fun <V : Any> create(executor: Call<V>.((V) -> Unit, (JsonException) -> Unit) -> Unit): Call<V> {
        return createOn(defaultExecutor, executor)
    }

    fun runOn(on: Executor2, block: Runnable): Call<Unit> {
        // The rejection callback is ignored. The promise resolves with Unit only after block
        // returns.
        return createOn<Unit>(on) { resolve, _ ->
            block.run()
            resolve(Unit)
        }
    }

    fun <V : Any> createOn(on: Executor2, executor: Call<V>.((V) -> Unit, (JsonException?) -> Unit) -> Unit): Call<V> {
        return AsyncResult(on, executor)
    }

    fun <T : Any> rejectedOn(on: Executor2, reason: JsonException): Call<T> {
        return ImmediateResult(on, reason)
    }

    fun <T : Any> rejected(reason: JsonException): Call<T> {
        return rejectedOn(defaultExecutor, reason)
    }

    fun <T : Any?> resolved(value: T): Call<T> {
        return resolvedOn(defaultExecutor, value)
    }

    fun <T : Any?> resolvedOn(on: Executor2, value: T?): Call<T> {
        return ImmediateResult(on, value)
    }

    // Resolves the returned promise once intervalMs has passed on the given executor.
    fun delay(on: Executor2, intervalMs: Long): Call<Unit> {
        // The deferred lives on defaultExecutor, while the sleep happens on the executor passed
        // in. The caller therefore gets the promise immediately, and it resolves later.
        val deferred = DeferredFactory.create(defaultExecutor)
        runOn(on, Runnable {
            sleepAndResolve(intervalMs, deferred)
        })
        return deferred.promise
    }

    private fun sleepAndResolve(millis: Long, deferred: Deferred<Unit>) {
        Thread.sleep(millis)
        deferred.resolve(Unit)
    }
}
