/*
 * Declares the contract for requesting an SBP payment order for an invoice.
 */
package app.payment.usecase

import app.payment.models.PaymentSbpOrder

interface RequestPaymentWithSbpUseCase {

    suspend fun analyze(invoiceId: Long): Result<PaymentSbpOrder>

}
