/*
 * Declares Retrofit calls for finances: merchant relations, statements and invoices for a set of
 * clinics, and payment sessions for chosen invoices or for the balance.
 */
package me.ondoc.patient.libs.network.finance.data

import app.merchant.model.BalancePaymentRequest as BalanceRequestPaymentModel
import app.merchant.model.InvoiceIdsModel
import app.merchant.model.MerchantModel2
import app.merchant.model.PaymentSessionModel
import app.merchant.model.StatementModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FinanceEndpoints {

    @GET("api/v2/finances/merchant-relations")
    suspend fun getMerchants(): List<MerchantModel2>

    /**
     * Each clinic id is sent as its own clinics[] parameter, followed by offset and limit for
     * paging.
     */
    @GET("api/v2/finances/statements")
    suspend fun getActs(
            @Query("clinics[]") clinicIds: List<Long>,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): List<StatementModel>

    /**
     * Items are declared as Any, so the caller must cast or map each one.
     */
    @GET("api/v2/finances/invoices")
    suspend fun getInvoices(
            @Query("clinics[]") clinicIds: List<Long>,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): List<Any>

    @POST("api/v2/finances/invoices/request-payment")
    suspend fun requestInvoicesPayment(@Body invoices: InvoiceIdsModel): PaymentSessionModel

    /**
     * Returns the same PaymentSessionModel as requestInvoicesPayment, but the body is a balance
     * payment request.
     */
    @POST("api/v2/finances/balance/request-payment")
    suspend fun requestBalancePayment(@Body body: BalanceRequestPaymentModel): PaymentSessionModel

}
