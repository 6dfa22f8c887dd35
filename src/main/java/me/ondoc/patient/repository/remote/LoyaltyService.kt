/*
 * Retrofit API that reads the loyalty program list and its summary. Each call suspends and returns
 * a Response, so callers check success themselves.
 */
package me.ondoc.patient.repository.remote

import me.ondoc.data.models.infoclinic.InfoClinicLoyaltyModel
import me.ondoc.data.models.infoclinic.InfoClinicSummaryModel
import retrofit2.Response
import retrofit2.http.GET

interface LoyaltyService {

    @GET("api/v2/infoclinica/loyalty-program")
    suspend fun getLoyaltyPrograms(): Response<List<InfoClinicLoyaltyModel>>

    @GET("api/v2/infoclinica/loyalty-program/summary")
    suspend fun getLoyaltyProgramSummary(): Response<InfoClinicSummaryModel>
}
