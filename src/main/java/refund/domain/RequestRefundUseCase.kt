/*
 * Requests a refund for an optional amount and reports a RefundResult.
 */
package refund.domain

interface RequestRefundUseCase {

    suspend operator fun invoke(amount: String?): RefundResult
}
