/*
 * Retrofit suspend declarations for the terms API. Each call returns a raw Response, so callers
 * read the status and body themselves instead of catching an exception on failure.
 */
package me.ondoc.patient.libs.network.terms.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import appointment.terms.AppointmentTermsAcceptRequestBody
import appointment.terms.TermsModel

interface TermsEndpoints {

    @GET("api/v2/terms/custom-app/not-accepted")
    suspend fun getNotAcceptedTerms(): Response<TermsModel>

    /**
     * Retrofit omits a query parameter whose value is null, so the clinic and doctor filters are
     * each optional.
     */
    @GET("api/v2/terms/telemed/not-accepted")
    suspend fun getAppointmentTerms(
            @Query("clinic") clinicId: Long?,
            @Query("doctor") doctorId: Long?
    ): Response<TermsModel>

    @POST("api/v2/terms/telemed/accept")
    suspend fun acceptAppointmentTerms(
            @Body body: AppointmentTermsAcceptRequestBody
    ): Response<Unit>
}
