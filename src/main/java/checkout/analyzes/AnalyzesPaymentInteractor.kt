/*
 * Declares the contract for confirming an order's payment online, which returns a payment session,
 * or offline, which returns no data.
 */
package checkout.analyzes

import app.merchant.model.PaymentSessionModel

interface AnalyzesPaymentInteractor {
    suspend fun confirmOnlinePayment(orderId: Long): Result<PaymentSessionModel>
    suspend fun confirmOfflinePayment(orderId: Long): Result<Unit>
}
