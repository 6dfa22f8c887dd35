/*
 * Declares the Retrofit call that posts a patient's review of a doctor as a form-encoded body: the
 * doctor id fills the path, the clinic and marks go as fields, and attitudeMark goes under
 * advertenceMark.
 */
package me.ondoc.patient.data

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface ReviewsEndpoints {

    /**
     * Marks left out (null) are not sent.
     */
    @FormUrlEncoded
    @POST("api/v2/doctors/{doctorId}/reviews")
    suspend fun sendDoctorReview(
        @Path("doctorId") doctorId: Long,
        @Field("clinic") clinicId: Long,
        @Field("advertenceMark") attitudeMark: Int?,
        @Field("questionsMark") questionsMark: Int?,
        @Field("understandMark") understandMark: Int?,
        @Field("isRecommend") isRecommend: Boolean?,
        @Field("comment") comment: String?,
    )
}
