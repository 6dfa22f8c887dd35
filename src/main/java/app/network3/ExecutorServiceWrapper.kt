/*
 * Adapts an Executor2 to the java.util.concurrent ExecutorService interface. Two concrete
 * subclasses exist: one takes an explicitly provided executor, and the other defaults to the
 * shared Promises.defaultExecutor. The factory builds a provided instance from a name. Every state
 * change and task submission acts on the wrapped Executor2.
 */
package app.network3

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

// Forwards every ExecutorService call to the wrapped executor.
abstract class ExecutorServiceWrapper(val executor: Executor2) : ExecutorService {
    class ProvidedExecutorService(executor: Executor2) : ExecutorServiceWrapper(executor)
    /**
     * When no argument is given, this wraps the same executor used by Promises.resolved and
     * Promises.rejected, so lifecycle calls on this wrapper reach that shared executor.
     */
    class DefaultExecutorService(executor: Executor2 = Promises.defaultExecutor) : ExecutorServiceWrapper(executor)

    companion object ExecutorServiceFactory {
        fun create(name: String): ProvidedExecutorService {
            // The executor name is the caller's name appended to a fixed "com.example.infra."
            // prefix, and the result goes through Executor2.Wrapped.
            return ProvidedExecutorService(Executor2.Wrapped(ErrorMapper.createExecutor("com.example.infra.$name")))
        }
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return executor.awaitTermination(timeout, unit)
    }

    override fun execute(command: Runnable) {
        executor.execute(command)
    }

    override fun <T> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return executor.invokeAll(tasks)
    }

    override fun <T> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return executor.invokeAny(tasks)
    }

    override fun isShutdown(): Boolean {
        return executor.isShutdown()
    }

    override fun isTerminated(): Boolean {
        return executor.isTerminated()
    }

    /**
     * This shuts down the wrapped Executor2 itself, not just this view of it, so other holders of
     * that executor are affected too.
     */
    override fun shutdown() {
        executor.shutdown()
    }

    /**
     * Returns the wrapped executor's list of tasks that never started.
     */
    override fun shutdownNow(): MutableList<Runnable> {
        return executor.shutdownNow()
    }

    override fun submit(task: Runnable): Future<*> {
        return executor.submit(task)
    }

    override fun <T> invokeAll(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): MutableList<Future<T>> {
        return executor.invokeAll(tasks, timeout, unit)
    }

    override fun <T> invokeAny(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): T {
        return executor.invokeAny(tasks, timeout, unit)
    }

    override fun <T> submit(task: Runnable, result: T): Future<T> {
        return executor.submit(task, result)
    }

    override fun <T> submit(task: Callable<T>): Future<T> {
        return executor.submit(task)
    }
}
