/*
 * Retrofit API for insurance data: two GET calls read the connection status and the activated
 * program certificates, and a PUT skips the connection request.
 */
package me.ondoc.patient.repository.remote

import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.data.models.capitalpolis.InsuranceConnectionStatus
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT

interface InsuranceService {

    @GET("api/v2/capitalpolis/insurance/connection-status")
    suspend fun getInsuranceConnectionStatus(): Response<InsuranceConnectionStatus>

    @GET("api/v2/clinic-programs/insurance/certificates")
    suspend fun getInsuranceActivatedPrograms(): Response<List<InsuranceActivatedProgramModel>>

    /**
     * Response<Unit> has no body, so callers learn the outcome from the HTTP status alone.
     */
    @PUT("api/v2/capitalpolis/insurance/skip-connection-request")
    suspend fun skipDMSConnection(): Response<Unit>
}
