/*
 * Declares exam calls keyed by an id in the path. getConclusion and sendConclusionOnEmail share
 * the send-to-email path and differ only in using GET or POST. The two POSTs return Response, so
 * failures arrive as a status rather than an exception.
 */
package me.ondoc.patient.libs.network.clinic.data

import app.clinic5.ConclusionStatus
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ExamEndpoints {
    @GET("api/v2/exams/{conclusionId}/send-to-email")
    suspend fun getConclusion(
        @Path("conclusionId") conclusionId: Long
    ): ConclusionStatus

    @POST("api/v2/exams/{examinationId}/external-data")
    suspend fun requestExternalData(
        @Path("examinationId") examinationId: Long
    ): Response<Unit>

    @POST("api/v2/exams/{conclusionId}/send-to-email")
    suspend fun sendConclusionOnEmail(
        @Path("conclusionId") conclusionId: Long
    ): Response<Unit>
}
