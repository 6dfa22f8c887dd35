/*
 * Declares Retrofit calls for the feed: greeting and actual widgets, stories, today's and
 * historical items, and hiding an item. The today, history and hide paths each have two methods.
 * One returns an RxJava Flowable of FeedModel or Unit, and the other is a suspend form returning
 * FeedEvent or Response.
 */
package me.ondoc.patient.libs.network.feed.data

import app.models.FeedEvent
import io.reactivex.Flowable
import me.ondoc.data.models.FeedModel
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedEndpoints {
    /**
     * Flowable methods send the request when subscribed, not when the method is called.
     */
    @GET("api/v2/feed/greeting")
    fun getGreetingWidgets(): Flowable<FeedWidgetsResponse>

    @GET("api/v2/feed/actual")
    fun getActualWidgets(): Flowable<List<FeedWidgetModel>>

    /**
     * The Response wrapper exposes the HTTP status, and releaseDate goes out as appReleasedAt.
     */
    @GET("api/v2/feed/before-actual")
    suspend fun getStories(@Query("appReleasedAt") releaseDate: String): Response<List<FeedWidgetModel>>

    @GET("api/v2/feed/today")
    fun getFeedDailyDeprecated(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("types[]") types: List<String>
    ): Flowable<List<FeedModel>>

    @GET("api/v2/feed/today")
    suspend fun getFeedDaily(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("types[]") types: List<String>
    ): List<FeedEvent>

    /**
     * limit=20 is fixed in the path, and Retrofit appends offset and each types[] entry after it.
     */
    @GET("api/v2/feed/history?limit=20")
    fun getFeedHistoryDeprecated(
            @Query("offset") offset: Int,
            @Query("types[]") types: List<String>
    ): Flowable<List<FeedModel>>

    /**
     * Same path as getFeedHistoryDeprecated, but here the caller chooses limit.
     */
    @GET("api/v2/feed/history")
    suspend fun getFeedHistory(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("types[]") types: List<String>
    ): List<FeedEvent>

    @POST("api/v2/feed/{feedId}/hide")
    fun hideFeedItemDeprecated(
            @Path("feedId") feedId: Long
    ): Flowable<Unit>

    @POST("api/v2/feed/{feedId}/hide")
    suspend fun hideFeedItem(
            @Path("feedId") feedId: Long
    ): Response<Unit>

}
