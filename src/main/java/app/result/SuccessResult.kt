/*
 * Shorthands wrapping a value or Throwable in Kotlin's Result type.
 */
package app.result

fun <T> successResult(value: T): Result<T> = Result.success(value)

fun <T> failureResult(error: Throwable): Result<T> = Result.failure(error)

fun <T> T.asSuccess(): Result<T> = Result.success(this)
