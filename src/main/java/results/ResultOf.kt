package results

import kotlinx.coroutines.CancellationException

/** Runs a request and gives its outcome as a Result: a failure becomes Result.failure, a cancellation is passed on. */
suspend fun <T> resultOf(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
