/*
 * Declares three Retrofit calls for the home feed's marketing content, which share no state.
 * Because each returns Response, a non-2xx status does not throw. The caller inspects it instead.
 */
package me.ondoc.patient.repository.remote

import me.ondoc.data.models.emc.model.services.Category
import me.ondoc.data.models.emc.model.services.CategoryDetails
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Stories and service categories of the home feed. Calls return a raw Response for
 * BaseApiResponse.safeApiCall.
 */
interface MarketingService {

    @POST("api/v2/marketing/stories/{storyId}/watched")
    suspend fun markStoryWatched(@Path("storyId") storyId: Long): Response<Unit>

    @GET("api/v2/marketing/categories")
    suspend fun getCategories(): Response<List<Category>>

    /**
     * page and pageSize are non-null and always sent. categoryId is an Int, while storyId above is
     * a Long.
     */
    @GET("api/v2/marketing/categories/{categoryId}/sessions")
    suspend fun getCategorySession(
        @Path("categoryId") categoryId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<List<CategoryDetails>>
}
