/*
 * Outcome of a submission: success, or an error with an optional message.
 */
package vaccination.submission

sealed interface SubmitResult {

    object Success : SubmitResult

    data class Error(val message: String?) : SubmitResult
}
