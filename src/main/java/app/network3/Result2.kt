/*
 * A success-or-failure container: the presence of an error decides which it is, and map and
 * flatMap pass failures through unchanged.
 */
package app.network3

/**
 * Basic implementation of `Result` as class
 */
open class Result2<out T> internal constructor(value: T?, error: JsonException?) {
    /**
     * The value is held only when there is no error, so a value passed together with an error is
     * dropped.
     */
    private val valueHolder = if (error == null) ValueHolder(value) else null
    private val error = error

    open fun isSuccess(): Boolean {
        return error == null
    }

    open fun isFailure(): Boolean {
        return error != null
    }

    /**
     * On a failure the holder is null and JsonPreconditions.notNull rejects it.
     */
    open fun getValue(): T {
        return JsonPreconditions.notNull(valueHolder).value as T
    }

    open fun getError(): JsonException {
        return JsonPreconditions.notNull(error)
    }

    open fun getOrNull(): T? {
        return if (isFailure()) {
            null
        } else {
            getValue()
        }
    }

    open fun getOrThrow(): T {
        return if (isFailure()) {
            throw getError()
        } else {
            getValue()
        }
    }

    /**
     * An exception thrown by f propagates rather than becoming a failure.
     */
    open fun <U> map(f: (T) -> U): Result2<U> {
        return if (isSuccess()) {
            Result2(f(getValue()), null)
        } else {
            Result2(null, getError())
        }
    }

    open fun <U> flatMap(f: (T) -> Result2<U>): Result2<U> {
        return if (isSuccess()) {
            f(getValue())
        } else {
            Result2(null, getError())
        }
    }
}
