/*
 * Runs a caller-supplied block on an Executor as a promise. The block receives this object plus
 * resolve and reject callbacks. Each callback stores an Outcome in the result holder and then
 * cancels the wrapping FutureTask.
 */
package app.network3

import java.util.concurrent.FutureTask

internal class AsyncResult<V : Any>(
    executorService: Executor,
    executor: (
        source: Call2<V>,
        resolve: (V) -> Unit,
        reject: (CommonError) -> Unit,
    ) -> Unit,
) : AbstractPromise<V>(executorService) {
    private val future: FutureTask<Unit> = FutureTask {
        try {
            executor(
                /* source = */ this,
                /* resolve = */ { resolve(it) },
                /* reject = */ { reject(it) }
            )
        } catch (e: Throwable) {
            // The cause is used when there is one, so mapError sees the underlying throwable
            // rather than its wrapper.
            reject(mapError(e.cause ?: e))
        }
    }

    internal fun reject(error: CommonError) {
        resultHolder().set(
            /* result = */
            Outcome.Failure(error)
        )
        // cancel(true) stops the task and interrupts its thread if the task is still running.
        future.cancel(true)
        if (!isHandled()) {
            // Nobody handles this promise's failure: report it as unhandled.
            ErrorHandlers.current().handleError(error)
        }
    }

    internal fun resolve(value: V) {
        resultHolder().set(
            /* result = */
            Outcome.Success(value)
        )
        future.cancel(true)
    }

    /**
     * This sits after the future property, so the task already exists when it is submitted.
     */
    init {
        executorService.execute(future)
    }
}
