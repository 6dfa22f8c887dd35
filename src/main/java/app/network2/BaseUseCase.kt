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
        }.let { ErrorHandler.handleWithNavigation(ErrorHandler.mapError(it)) }

    protected suspend fun <T> safeCall(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> resultOf(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> wrap2(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> runApiTask(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> executeRequest(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> executeCall(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> runRequest(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> request(block: suspend () -> T): Result<T> = execute(block)
    protected suspend fun <T> tryResult(block: suspend () -> T): Result<T> = execute(block)

    /** For requests answered by a Response whose body may be absent: a status outside 2xx is a failure. */
    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T> call(apiCall: suspend () -> retrofit2.Response<out T>): Result<T> =
        execute { apiCall().let { if (it.isSuccessful) it.body() as T else throw retrofit2.HttpException(it) } }

    /** For requests answered by a bare Response: a status outside 2xx is a failure. */
    protected suspend fun safeResponseCall(block: suspend () -> retrofit2.Response<*>): Result<Unit> =
        execute { block().also { if (!it.isSuccessful) throw retrofit2.HttpException(it) }; Unit }
    /** For requests answered by a Response with a body: a status outside 2xx is a failure. */
    /** For requests answered by a Response with a body: a status outside 2xx is a failure, else the body. */
    protected suspend fun <T> runResponseRequest(block: suspend () -> retrofit2.Response<T>): Result<T> =
        execute { block().let { if (it.isSuccessful) checkNotNull(it.body()) else throw retrofit2.HttpException(it) } }
    protected suspend fun requestResponse(block: suspend () -> retrofit2.Response<*>): Result<Unit> = safeResponseCall(block)

    /** For requests whose answer carries nothing the caller needs. */
    protected suspend fun unit0(block: suspend () -> Any?): Result<Unit> = execute { block(); Unit }
    protected suspend fun executeResponse(block: suspend () -> Any?): Result<Unit> = unit0(block)
}
