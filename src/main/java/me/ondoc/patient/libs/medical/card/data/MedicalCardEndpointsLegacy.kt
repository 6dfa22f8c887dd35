package me.ondoc.patient.libs.medical.card.data

import me.ondoc.data.models.CommentModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The medical card's older endpoints, as coroutines; a non-2xx status throws HttpException. */
interface MedicalCardEndpointsLegacy {

    /** One page of the comments on a medical record of [type] (its API name). */
    @GET("api/v2/medical-data/{type}/{id}/comments")
    suspend fun getComments(
        @Path("type") type: String,
        @Path("id") medicalDataId: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): List<CommentModel>
}
