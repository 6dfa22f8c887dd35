package me.ondoc.patient.libs.network.refund.data

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RefundEndpoints {

    /**
     * A non-2xx reply does not throw; the caller reads its error body.
     */
    @FormUrlEncoded
    @POST("api/v2/finances/balance/refund")
    suspend fun requestRefund(@Field("amount") amount: String?): Response<Unit>
}
