/*
 * Declares Retrofit suspend calls for the appointment API: step lookup, a ticket check by clinic
 * and consultation type, doctor booking, a clinic alert and a waiting-list entry. Calls typed with
 * a plain model throw on a non-2xx reply, while those returning Response leave the status to the
 * caller.
 */
package me.ondoc.patient.libs.network.appointment.data

import appointment.model2.Appointment
import appointment.model2.AppointmentAlert
import appointment.model2.AppointmentFlags
import appointment.model2.ConfirmationInfo as AppointmentStep
import appointment.model2.UseDoctorBody as DoctorBookingBody
import appointment.model2.DoctorIdBodyModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AppointmentEndpoints {
    @GET("api/v2/appointments/steps/common/left")
    suspend fun getAppointmentsStepsLeft(): List<AppointmentStep>

    @GET("api/v2/appointments/tickets/use-assert")
    suspend fun checkAppointment(
        @Query("clinic") clinicId: Long,
        @Query("consultationType") consultationType: String
    ): AppointmentFlags

    @POST("api/v2/appointments/tickets/use-doctor")
    suspend fun bookAppointment(
        @Body body: DoctorBookingBody
    ): Appointment

    /**
     * The serviceId value is sent under the servicePrice query key.
     */
    @GET("api/v2/appointments/alert")
    suspend fun getClinicAlert(
        @Query("servicePrice") serviceId: Long,
    ): Response<AppointmentAlert>

    @POST("api/v2/appointments/waiting-list")
    suspend fun toWaitingList(
        @Body doctorIdBodyModel: DoctorIdBodyModel
    ): Response<Unit>
}
