package app.utils

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

// Suspends until the flowable emits an item or fails; the subscription is disposed on cancellation
suspend fun <T> Flowable<T>.flowableAsCoroutine(): Result<T> = suspendCancellableCoroutine { continuation ->
    val d = this.take(1).subscribe (
        Consumer {continuation.resume(Result.success(it))},
        Consumer {continuation.resume(Result.failure(it))}
    )
    // Disposing stops the subscription, so no later item or error reaches a continuation that was
    // cancelled.
    continuation.invokeOnCancellation {
        d.dispose()
    }
}
