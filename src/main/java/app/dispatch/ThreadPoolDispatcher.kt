/*
 * Coroutine dispatcher that forwards every block to one CoroutineScheduler, built from the
 * constructor's pool sizes, keep-alive and name. Ordinary dispatch and yield differ only in the
 * tailDispatch flag. dispatchTask also lets the caller pass a TaskContext.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import coroutines.CloseableDispatcher

open class ThreadPoolDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : CloseableDispatcher() {

    /**
     * Created once during construction, so every dispatch on this instance shares one scheduler.
     */
    private var coroutineScheduler: CoroutineScheduler = createScheduler()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        coroutineScheduler.dispatch(block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // Yields are queued with tailDispatch set; ordinary dispatch leaves it at the scheduler's
        // default.
        coroutineScheduler.dispatch(block, tailDispatch = true)
    }

    private fun createScheduler() =
        CoroutineScheduler(
            corePoolSize,
            maxPoolSize,
            idleWorkerKeepAliveNs,
            schedulerName
        )

    /**
     * Used by callers such as UnconfinedDispatcher that supply their own TaskContext, which
     * enqueue carries along with the block.
     */
    internal fun dispatchTask(
        block: Runnable,
        context: TaskContext,
        tailDispatch: Boolean
    ) {
        coroutineScheduler.enqueue(block, context, tailDispatch)
    }

}
