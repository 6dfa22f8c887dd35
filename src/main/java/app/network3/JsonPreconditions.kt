/*
 * Throws JsonException for failed checks; notNull unwraps a value or fails.
 */
package app.network3

object JsonPreconditions {
    fun fail(message: String): Nothing = throw JsonException(message)

    fun <T> notNull(value: T?): T = value ?: fail("Required value was null")
}
