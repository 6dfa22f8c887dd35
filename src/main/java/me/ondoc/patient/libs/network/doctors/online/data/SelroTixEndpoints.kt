/*
 * Creates and reads the quick-appointment event through one doctors-online URL, using POST to
 * create and GET to read.
 */
package me.ondoc.patient.libs.network.doctors.online.data

import me.ondoc.data.models.EventModel as SelroTixEvent
import quickappointment.QuickAppointmentBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SelroTixEndpoints {
    @POST("api/v2/doctors-online/quick-appointment")
    suspend fun createSelroTixEvent(@Body body: QuickAppointmentBody): SelroTixEvent

    /**
     * The nullable body inside Response lets an empty reply or an error status reach the caller
     * without an exception.
     */
    @GET("api/v2/doctors-online/quick-appointment")
    suspend fun getSelroTixEvent(): Response<SelroTixEvent?>
}
