/*
 * Default dispatcher built on the thread pool with the core and maximum size constants. Its single
 * instance also receives all of UnconfinedDispatcher's work, and it refuses to close.
 */
package app.dispatch

import concurrent.checkParallelism
import coroutines.BaseDispatcher

public class DefaultDispatcher : ThreadPoolDispatcher(CORE_POOL_SIZE, MAX_POOL_SIZE, IDLE_WORKER_KEEP_ALIVE_NS, DEFAULT_SCHEDULER_NAME) {
    public companion object {
        internal val instance = DefaultDispatcher()
    }

    public override fun limitedParallelism(parallelism: Int): BaseDispatcher {
        checkParallelism(parallelism)
        // A request at or above CORE_POOL_SIZE returns this dispatcher unchanged; only smaller
        // values get the base class's limited view.
        if (parallelism >= CORE_POOL_SIZE) return this
        return super.limitedParallelism(parallelism)
    }

    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    public override fun toString(): kotlin.String = "Dispatchers.Default"
}
