/*
 * Declares actions keyed by a clinic id: first-clinic lookup, call and site-visit statistics,
 * adding and removing favorites, and callback requests. Every call except getFirstClinic returns
 * Response<Unit>, so the caller reads the status instead of catching an exception.
 */
package me.ondoc.patient.libs.network.clinic.data

import app.clinic.ClinicModel2
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LegacyClinicsEndpoints {
    /**
     * The path fixes limit=1 and Retrofit appends the query values. Offset 3 with false therefore
     * requests api/v2/clinics?limit=1&offset=3&filterByCustomization=false.
     */
    @GET("api/v2/clinics?limit=1")
    suspend fun getFirstClinic(
        @Query("offset") offset: Long,
        @Query("filterByCustomization") filterByCustomization: Boolean
    ): List<ClinicModel2>

    @PUT("api/v2/statistics/clinics/{clinicId}/call")
    suspend fun sendClinicCallStatistics(
        @Path("clinicId") clinicId: Long
    ): Response<Unit>

    @POST("api/v2/clinics/{clinicId}/site-visit")
    suspend fun sendSiteVisit(
        @Path("clinicId") clinicId: Long
    ): Response<Unit>

    /**
     * Adding uses PUT and removing uses DELETE on the same favorites path.
     */
    @PUT("api/v2/clinics/{clinicId}/favorites")
    suspend fun addClinicToFavorites(
        @Path("clinicId") clinicId: Long
    ): Response<Unit>

    @DELETE("api/v2/clinics/{clinicId}/favorites")
    suspend fun removeClinicFromFavorites(
        @Path("clinicId") clinicId: Long
    ): Response<Unit>

    /**
     * Form-encoded. A null doctorId leaves out the doctor field, and the three date strings are
     * sent exactly as given, with no formatting applied here.
     */
    @POST("api/v2/clinics/{clinicId}/callback-requests")
    @FormUrlEncoded
    suspend fun requestCallback(
        @Path("clinicId") clinicId: Long,
        @Field("doctor") doctorId: Long?,
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
        @Field("callbackAt") callbackAt: String
    ): Response<Unit>
}
