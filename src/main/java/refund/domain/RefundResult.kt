/*
 * Outcome of a refund request: success, or failure with a message.
 */
package refund.domain

sealed interface RefundResult {

    object Success : RefundResult

    data class Error(val error: String) : RefundResult
}
