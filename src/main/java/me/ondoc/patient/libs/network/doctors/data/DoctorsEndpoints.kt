/*
 * Declares Retrofit suspend calls for reading, updating and deleting a doctor, and for paging the
 * doctor's clinics and reviews. Each call substitutes doctorId into its path. Calls returning a
 * decoded model throw HttpException on a non-2xx status, while removeDoctor returns the raw
 * Response.
 */
package me.ondoc.patient.libs.network.doctors.data

import app.doctor.model.DoctorAccessSettingsModelWithInstantChatSettingModel
import app.doctor.model.DoctorClinicModel
import app.doctor.model.DoctorLegacyModel
import app.doctor.model.DoctorPublishedReviewModel
import app.doctor.model.DoctorUpdateBodyModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The paged calls here take offset before limit, the reverse of
 * MedicalCardEndpointsLegacy.getComments, so pass them by name. Retrofit leaves a null sort out of
 * the query string.
 */
interface DoctorsEndpoints {

    @GET("api/v2/doctors/{doctorId}")
    suspend fun getDoctor(@Path("doctorId") doctorId: Long): DoctorLegacyModel

    @GET("api/v2/doctors/{doctorId}/additional-info")
    suspend fun getDoctorAdditionalData(@Path("doctorId") doctorId: Long): DoctorAccessSettingsModelWithInstantChatSettingModel

    /** One page of the doctor's clinics; sort "last_interacted" puts recent ones first. */
    @GET("api/v2/doctors/{doctorId}/clinics")
    suspend fun getDoctorClinics(
        @Path("doctorId") doctorId: Long,
        @Query("sort") sort: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): List<DoctorClinicModel>

    /** One page of the doctor's published reviews. */
    @GET("api/v2/doctors/{doctorId}/reviews")
    suspend fun getDoctorReviews(
        @Path("doctorId") doctorId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): List<DoctorPublishedReviewModel>

    /**
     * Sends body as the whole request body and decodes the response into a DoctorLegacyModel.
     */
    @PUT("api/v2/doctors/{doctorId}")
    suspend fun updateDoctor(@Path("doctorId") doctorId: Long, @Body body: DoctorUpdateBodyModel): DoctorLegacyModel

    /**
     * A Response return does not throw on a non-2xx status, so callers must check isSuccessful.
     * Unit means no value is read from the body.
     */
    @DELETE("api/v2/doctors/{doctorId}")
    suspend fun removeDoctor(@Path("doctorId") doctorId: Long): Response<Unit>
}
