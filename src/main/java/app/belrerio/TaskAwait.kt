/*
 * Lets a coroutine wait on a Play services Task. A task that has already finished is answered at
 * once. Otherwise the coroutine suspends until a completion listener resumes it. The listener runs
 * through DirectExecutor on whichever thread completes the task. Cancelling the coroutine can also
 * cancel an optional token source.
 */
package app.belrerio

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T : Any> Task<T>.await(): T = awaitCancellable(null)

suspend fun <T : Any> Task<T>.awaitCancellable(cancellationTokenSource: CancellationTokenSource?): T {
    // Fast path with no suspension. The exception is checked before the cancelled flag, so a
    // failed task always rethrows its own exception.
    if (isComplete) {
        val e = exception
        if (e == null) {
            return if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                @Suppress("UNCHECKED_CAST")
                result as T
            }
        } else {
            throw e
        }
    }

    // The listener resumes with the result or the exception. If the task is cancelled, it cancels
    // the continuation, so the caller gets a CancellationException, as on the fast path.
    return suspendCancellableCoroutine { subscriberContinuation ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener { completedTask ->
            val e = completedTask.exception
            if (e == null) {
                if (completedTask.isCanceled) {
                    subscriberContinuation.cancel()
                } else {
                    subscriberContinuation.resume(completedTask.result)
                }
            } else {
                subscriberContinuation.resumeWithException(e)
            }
        })

        // Only awaitCancellable with a non-null source cancels it when the coroutine is cancelled;
        // await passes null, so it adds no such hook.
        if (cancellationTokenSource != null) {
            subscriberContinuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }
}
