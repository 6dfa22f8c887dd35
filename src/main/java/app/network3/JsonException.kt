/*
 * Base unchecked exception for JSON errors, with an optional cause.
 */
package app.network3

open class JsonException(override val message: String, cause: Throwable? = null) : RuntimeException(message, cause)
