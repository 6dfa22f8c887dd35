package app.network2

import kotlin.coroutines.cancellation.CancellationException

/** Runs the API call, giving its value or what it threw as a Result. */
suspend fun <T> safeApiCall(call: suspend () -> T): Result<T> =
    try {
        Result.success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

/** For calls answered by a bare Response: a status outside 2xx is a failure. */
suspend fun safeCallResponse(call: suspend () -> retrofit2.Response<*>): Result<Unit> =
    safeApiCall { call().also { if (!it.isSuccessful) throw retrofit2.HttpException(it) }; Unit }
