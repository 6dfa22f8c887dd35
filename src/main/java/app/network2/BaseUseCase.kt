package app.network2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a use case's request off the main thread and returns its outcome as a Result; a failure
 * becomes Result.failure, a cancellation is passed on. The names are the forms the use cases call.
 */
abstract class BaseUseCase {

    protected suspend fun <T> execute(block: suspend () -> T): Result<T> =
        withContext(Dispatchers.IO) {
            try {
                Result.success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    protected suspend fun <T> safeCall(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> resultOf(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> wrap2(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> runApiTask(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> executeRequest(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> executeCall(block: suspend () -> T): Result<T> = execute(block)

    /** For requests whose answer carries nothing the caller needs. */
    protected suspend fun unit0(block: suspend () -> Any?): Result<Unit> = execute { block(); Unit }
    protected suspend fun executeResponse(block: suspend () -> Any?): Result<Unit> = unit0(block)
}
