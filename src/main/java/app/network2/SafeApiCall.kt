package app.network2

/** Runs the API call, giving its value or what it threw as a Result. */
suspend fun <T> safeApiCall(call: suspend () -> T): Result<T> =
    try {
        Result.success(call())
    } catch (e: Throwable) {
        Result.failure(e)
    }
