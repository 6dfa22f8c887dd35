/*
 * Declares Retrofit calls for events. They create, edit, delete and fetch an event and its access,
 * list actual and archived events in pages, and archive, cancel, confirm or request payment for
 * one event. Every call that changes an event returns the resulting Appointment, except
 * deleteEvent, which returns only the HTTP response.
 */
package me.ondoc.patient.libs.network.events.endpoints.data

import appointment.model2.Appointment
import eventaccess.EventAccess as EventAccessModel
import events.EventBody
import events.EventNotificationsBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface EventsEndpoints {
    @POST("api/v2/events")
    suspend fun createEvent(@Body eventBody: EventBody): Appointment

    /**
     * Uses PATCH on the same URL as editEventNotifications; only the body type differs.
     */
    @PATCH("api/v2/events/{id}")
    suspend fun editEvent(
            @Path("id") eventId: Long,
            @Body eventBody: EventBody
    ): Appointment

    /**
     * Response<Unit> lets the caller check a non-2xx status on the returned value instead of
     * catching an exception.
     */
    @DELETE("api/v2/events/{id}")
    suspend fun deleteEvent(@Path("id") eventId: Long): Response<Unit>

    /**
     * Paged with offset first, then limit, for this call and getArchiveEvents.
     */
    @GET("api/v2/events/actual")
    suspend fun getActualEvents(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): List<Appointment>

    @GET("api/v2/events/archived")
    suspend fun getArchiveEvents(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): List<Appointment>

    /**
     * A PUT with no body; the updated appointment is read from the reply.
     */
    @PUT("api/v2/events/{id}/archive")
    suspend fun archiveEvent(@Path("id") eventId: Long): Appointment

    @GET("api/v2/events/{id}")
    suspend fun getEventDetails(@Path("id") eventId: Long): Appointment

    @GET("api/v2/events/{id}/access")
    suspend fun getEventAccess(@Path("id") eventId: Long): EventAccessModel

    @POST("api/v2/events/{id}/cancel")
    suspend fun cancelEvent(@Path("id") eventId: Long): Appointment

    /**
     * Sends an EventNotificationsBody in a PATCH to the URL that editEvent uses.
     */
    @PATCH("api/v2/events/{id}")
    suspend fun editEventNotifications(
            @Path("id") eventId: Long,
            @Body eventBody: EventNotificationsBody
    ): Appointment

    /**
     * Like confirmEvent and cancelEvent, this is a bodyless POST to an action sub-path of the
     * event.
     */
    @POST("api/v2/events/{id}/request-payment")
    suspend fun requestPaymentEvent(@Path("id") eventId: Long): Appointment

    @POST("api/v2/events/{id}/confirm")
    suspend fun confirmEvent(@Path("id") eventId: Long): Appointment

}
