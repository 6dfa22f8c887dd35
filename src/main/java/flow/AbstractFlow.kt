package flow

import collectors.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Abstract flow implementation.
 */
abstract class AbstractFlow<T> : Flow<T> {

    /**
     * Called by [collect] with the collector wrapped in a [SafeCollector].
     */
    abstract suspend fun collectImpl(collector: IssuerState<T>)

    final override suspend fun collect(collector: IssuerState<T>) {
        // The wrapper captures the caller's coroutine context; collectImpl only ever sees this
        // wrapper.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectImpl(safeCollector)
        } finally {
            // Released in finally so it runs even when collectImpl throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
