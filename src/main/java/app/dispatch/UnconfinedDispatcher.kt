/*
 * Dispatcher with no pool of its own. Every block goes to the shared DefaultDispatcher's scheduler
 * tagged with unconfinedTaskContext, and tail dispatch is used only for yields.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import concurrent.checkParallelism
import coroutines.BaseDispatcher

public class UnconfinedDispatcher : BaseDispatcher() {
    public companion object {
        internal val instance = UnconfinedDispatcher()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.instance.dispatchTask(block, unconfinedTaskContext, tailDispatch = false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.instance.dispatchTask(block, unconfinedTaskContext, tailDispatch = true)
    }

    public override fun limitedParallelism(parallelism: Int): BaseDispatcher {
        checkParallelism(parallelism)
        // The threshold here is MAX_POOL_SIZE, not CORE_POOL_SIZE; at or above it the dispatcher
        // is returned unchanged.
        if (parallelism >= MAX_POOL_SIZE) return this
        return super.limitedParallelism(parallelism)
    }
}
