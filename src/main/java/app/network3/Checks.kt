/*
 * Unwraps a nullable value or throws the error the caller supplies.
 */
package app.network3

object Checks {
    fun <T> orThrow(value: T?, error: Throwable): T = value ?: throw error
}
