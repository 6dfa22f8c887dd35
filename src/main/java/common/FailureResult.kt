package common

/** A failed Result carrying [error]. */
fun <T> failureResult(error: Throwable): Result<T> = Result.failure(error)
