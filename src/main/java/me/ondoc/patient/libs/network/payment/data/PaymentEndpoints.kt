/*
 * Declares payment calls: orders and order status for an invoice, saved-card listing and
 * management, invoice details, a payment session request, and card payments through two providers
 * grouped under the existing comments. Every call whose result is only success or failure returns
 * a Response, which does not throw on an error status, so callers must check it, while the calls
 * returning a model throw instead. The new-card call in the second provider group has a nullable
 * body, so a successful reply may carry no 3-D Secure model.
 */
package me.ondoc.patient.libs.network.payment.data

import app.merchant.model.PaymentSessionModel
import app.payment.models.CloudPayments3DsRequiredModel
import app.payment.models.Confirm3DSecurityBody
import app.payment.models.PayByNewCardViaCloudPaymentsBody
import app.payment.models.PayBySavedCardViaCloudPaymentsBody
import app.payment.models.PayBySavedCardViaSberBody
import app.payment.models.PayBySberOnlineBody
import app.payment.models.PaymentDetails
import app.payment.models.PaymentSbpOrder
import app.payment.models.PaymentSbpOrderStatus
import app.payment.models.SavedCard
import app.payment.models.SavedCardsRequestBody
import app.payment.models.SberModel
import app.payment.models.SberPayNewCardBody
import app.payment.models.SberPayResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentEndpoints {

	@POST("api/v2/payments/sbp/{invoice}/request-order")
	suspend fun sbpRequestOrder(@Path("invoice") invoiceId: Long): PaymentSbpOrder

	/**
	 * Takes the same invoice id as sbpRequestOrder and is a POST even though it only reports
	 * status.
	 */
	@POST("api/v2/payments/sbp/{invoice}/order-status")
	suspend fun sbpOrderStatus(@Path("invoice") invoiceId: Long): PaymentSbpOrderStatus

	@POST("api/v2/payments/sberbank/pay-by-sberbank-online")
	suspend fun payWithSberPay(@Body body: PayBySberOnlineBody): SberPayResponse

	@GET("api/v2/payments/saved-cards")
	suspend fun getSavedCards(
		@Query("merchantSettings") merchantId: Long?,
		@Query("offset") offset: Int,
		@Query("limit") limit: Int
	): List<SavedCard>

	@POST("api/v2/payments/saved-cards/{id}/mark-primary")
	suspend fun markCardAsPrimary(@Path("id") cardId: Long): Response<Unit>

	@DELETE("api/v2/payments/saved-cards/{cardId}")
	suspend fun deletePaymentCard(@Path("cardId") cardId: Long): Response<Unit>

	@GET("api/v2/payments/invoices/{id}")
	suspend fun getPaymentInvoiceDetails(@Path("id") paymentInvoiceId: Long): PaymentDetails

	@POST("api/v2/payments/saved-cards/request-payment")
	suspend fun requestSavedCardsRequestPayment(@Body settings: SavedCardsRequestBody): PaymentSessionModel

	// sberbank

	@POST("api/v2/payments/sberbank/pay-by-card")
	suspend fun sberPayWithNewPaymentCard(@Body body: SberPayNewCardBody): SberModel

	/**
	 * Unlike the new-card call in this group, which returns a SberModel, this returns only a
	 * Response to check.
	 */
	@POST("api/v2/payments/sberbank/pay-by-saved-card")
	suspend fun sberPayWithSavedCard(@Body body: PayBySavedCardViaSberBody): Response<Unit>

	// cloudpayments

	@POST("api/v2/payments/cloudpayments/pay-by-card")
	suspend fun payByNewPaymentCard(@Body body: PayByNewCardViaCloudPaymentsBody): Response<CloudPayments3DsRequiredModel?>

	@POST("api/v2/payments/cloudpayments/pay-by-saved-card")
	suspend fun payBySavedCardViaCloudPayments(@Body body: PayBySavedCardViaCloudPaymentsBody): Response<Unit>

	/**
	 * Sends the Confirm3DSecurityBody and returns a bare Response whose status shows whether the
	 * confirmation was accepted.
	 */
	@POST("api/v2/payments/cloudpayments/confirm-3ds")
	suspend fun confirmCloudPaymentsPayment(@Body body: Confirm3DSecurityBody): Response<Unit>

}
