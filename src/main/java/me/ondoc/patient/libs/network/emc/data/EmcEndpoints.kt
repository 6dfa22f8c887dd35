/*
 * Declares Retrofit suspend calls for emcmos loyalty membership status, vaccination requests and
 * counters. Paths are relative to the Retrofit base URL.
 */
package me.ondoc.patient.libs.network.emc.data

import app.model.EmcCountersModel
import app.model.LoyaltyCardModel2
import app.model.VaccinationRequestModel as VaccinationRequestModel2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface EmcEndpoints {
    @GET("api/v2/emcmos/loyalty-program/membership-status")
    suspend fun getMembershipStatus(): LoyaltyCardModel2

    /**
     * Response<Unit> returns a non-2xx status as a value to check instead of throwing it.
     */
    @POST("api/v2/emcmos/vaccination")
    suspend fun postVaccinationRequest(@Body request: VaccinationRequestModel2): Response<Unit>

    @GET("api/v2/emcmos/counters")
    suspend fun getCounters(): EmcCountersModel
}
