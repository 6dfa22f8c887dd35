/*
 * Declares Retrofit calls for emcmos finances. They fetch transaction patients and transactions
 * filtered by creation date and patient codes, the summary and unpaid invoices, and start a
 * payment session for chosen invoice ids.
 */
package me.ondoc.patient.libs.network.emc.data

import app.merchant.model.PaymentSessionModel
import app.model.EmcInvoiceIdsModel
import app.model.InvoiceModel
import app.model.InvoiceSummaryResponseModel
import app.model.TransactionModel
import app.model.TransactionPatientModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EmcFinanceEndpoints {
    /**
     * A null argument leaves its query parameter out of the URL. Each list element is sent as its
     * own patientCodes[] parameter.
     */
    @GET("api/v2/emcmos/finances/transaction-patients")
    suspend fun getPatients(
        @Query("createdAtFrom") createdAtFrom: String?,
        @Query("createdAtTo") createdAtTo: String?,
        @Query("patientCodes[]") patientCodes: List<String>?
    ): List<TransactionPatientModel>

    /**
     * Paged by offset and limit, which are always sent. The three filters follow the same
     * null-omission rule as getPatients.
     */
    @GET("api/v2/emcmos/finances/transactions")
    suspend fun getTransactions(
        @Query("createdAtFrom") createdAtFrom: String?,
        @Query("createdAtTo") createdAtTo: String?,
        @Query("patientCodes[]") patientCodes: List<String>?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<TransactionModel>

    /**
     * Wrapped in Response so the caller reads the HTTP status and an error code does not throw.
     * The body can then be null.
     */
    @GET("api/v2/emcmos/finances/summary")
    suspend fun getFinancesSummary(): Response<InvoiceSummaryResponseModel>

    @GET("api/v2/emcmos/invoices/unpaid")
    suspend fun getFinancesInvoices(): List<InvoiceModel>

    @POST("api/v2/emcmos/invoices/request-payment")
    suspend fun requestInvoicesPayment(@Body invoices: EmcInvoiceIdsModel): PaymentSessionModel

}
