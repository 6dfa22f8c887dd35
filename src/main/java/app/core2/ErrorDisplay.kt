/*
 * Contract for showing an error by message, throwable, both or neither.
 */
package app.core2

interface ErrorDisplay {
    fun displayError(errorMessage: String? = null, error: Throwable? = null)
}
