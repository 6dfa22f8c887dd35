/*
 * Retrofit declaration that posts a JSON log message for one video chat session, with the session
 * id filling the path.
 */
package me.ondoc.patient.libs.network.videochat.data

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface VideochatEndpoints {

    @POST("/api/v2/videochats/{id}/logs")
    suspend fun log(
        @Path("id") sessionId: Long,
        @Body message: JsonObject
    ): Response<Unit>

}
