/*
 * Fetches appointment tags for doctor service prices. Each id in the list becomes a repeated
 * clinicDoctorServicePrices[] parameter, so [4, 9] sends both ids, and a null doctorId leaves out
 * doctor.
 */
package me.ondoc.patient.libs.network.data

import app.clinic.TitleValueResponseModel
import retrofit2.http.GET
import retrofit2.http.Query

interface LegacyAppointmentsEndpoints {
    @GET("api/v2/appointments/tickets/by-doctor-services/tags")
    suspend fun getDoctorsAppointmentTags(
        @Query("clinicDoctorServicePrices[]") clinicDoctorServicePrices: List<Long>,
        @Query("consultationType") consultationType: String,
        @Query("doctor") doctorId: Long?,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): List<TitleValueResponseModel>
}
