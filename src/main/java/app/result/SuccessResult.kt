package app.result

fun <T> successResult(value: T): Result<T> = Result.success(value)
