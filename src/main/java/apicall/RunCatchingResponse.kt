package apicall

import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs a Retrofit call and turns its outcome into a Result: the body of a successful response, an
 * HttpException for an unsuccessful one, the thrown error otherwise. A cancellation is passed on.
 */
suspend fun <T> runCatchingResponse(block: suspend () -> Response<T>): Result<T?> =
    try {
        val response = block()
        if (response.isSuccessful) Result.success(response.body()) else Result.failure(HttpException(response))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
