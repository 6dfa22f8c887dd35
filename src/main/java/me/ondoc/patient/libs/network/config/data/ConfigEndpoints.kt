/*
 * Fetches the main customization config wrapped in Response, so callers see the status. body() is
 * null on a non-2xx reply.
 */
package me.ondoc.patient.libs.network.config.data

import app.config.JsonConfigModel
import retrofit2.Response
import retrofit2.http.GET

interface ConfigEndpoints {
    @GET("api/v2/customization/main")
    suspend fun getConfig(): Response<JsonConfigModel>
}
