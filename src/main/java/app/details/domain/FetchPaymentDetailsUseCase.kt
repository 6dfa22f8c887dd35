/*
 * Declares how to load a payment invoice's details, returned as a Result.
 */
package app.details.domain

import app.payment.models.PaymentDetails

interface FetchPaymentDetailsUseCase {
    suspend fun fetchPaymentDetails(paymentInvoiceId: Long): Result<PaymentDetails>
}
