package me.ondoc.patient.repository.remote

import me.ondoc.patient.data.models.ClinicConnectionCode
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/** The patient's code for connecting to a clinic: its settings, and asking for a new one. */
interface PatientConnectToClinicService {

    @GET("api/v2/clinic/connection-code")
    suspend fun getSettings(): Response<ClinicConnectionCode>

    @POST("api/v2/clinic/connection-code")
    suspend fun requestCode(): Response<ClinicConnectionCode>
}
