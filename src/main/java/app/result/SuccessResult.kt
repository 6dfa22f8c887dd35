package app.result

fun <T> successResult(value: T): Result<T> = Result.success(value)

fun <T> failureResult(error: Throwable): Result<T> = Result.failure(error)
