/*
 * Internal shortcuts for building a successful or failed Result2.
 */
package app.network3

// Intentionally does nothing
internal fun empty() {}

/**
 * A null value still counts as success.
 */
internal fun <T : Any> success(value: T?): Result2<T> {
    return Result2(value, null)
}

internal fun <T : Any> failure(error: JsonException): Result2<T> {
    return Result2(null, error)
}
