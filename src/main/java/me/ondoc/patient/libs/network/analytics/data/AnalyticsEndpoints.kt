/*
 * Declares the Retrofit POST calls that send analytics events to the server, one call per event
 * kind, each taking a typed request body. Every call is a suspend function that returns
 * Response<Unit>. Retrofit therefore hands a non-2xx status back inside the Response instead of
 * throwing, and callers must check isSuccessful themselves if they care about the result.
 */
package me.ondoc.patient.libs.network.analytics.data

import analytics.AppointmentAnalyticsBody
import analytics.AuthorizedUserAnalyticsBody
import analytics.CampaignAnalyticsBody
import analytics.DoctorsAnalyticsBody
import analytics.HealthStrategyAnalyticsBody
import analytics.MarketingSurveyAnalyticsBody
import analytics.NewsAnalyticsBody
import analytics.PaymentsAnalyticsBody
import analytics.ScreenOpenedAnalyticsBody
import analytics.StartScreenAnalyticsBody
import analytics.StoryAnalyticsBody
import analytics.UnauthorizedUserAnalyticsBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsEndpoints {
    /**
     * The signed-in and anonymous user calls differ only in path and body type.
     */
    @POST("api/v2/analytics/users/authorized")
    suspend fun authorizedUser(@Body body: AuthorizedUserAnalyticsBody): Response<Unit>

    @POST("api/v2/analytics/users/anonymous")
    suspend fun unauthorizedUser(@Body body: UnauthorizedUserAnalyticsBody): Response<Unit>

    @POST("api/v2/analytics/doctors")
    suspend fun doctors(@Body body: DoctorsAnalyticsBody): Response<Unit>

    @POST("api/v2/analytics/appointments")
    suspend fun appointments(@Body body: AppointmentAnalyticsBody): Response<Unit>

    @POST("api/v2/analytics/payments")
    suspend fun payments(@Body body: PaymentsAnalyticsBody): Response<Unit>

    /**
     * Reports that a screen was opened, using its own body type rather than one of the user
     * bodies.
     */
    @POST("api/v2/analytics/screen-opened")
    suspend fun screenOpened(@Body body: ScreenOpenedAnalyticsBody): Response<Unit>

    /**
     * This call and lorriBex share the emcmos path prefix.
     */
    @POST("api/v2/analytics/emcmos/start-screen")
    suspend fun startScreen(@Body body: StartScreenAnalyticsBody): Response<Unit>

    /**
     * Despite the name lorriBex, this posts a HealthStrategyAnalyticsBody to the health-strategy
     * path.
     */
    @POST("api/v2/analytics/emcmos/health-strategy")
    suspend fun lorriBex(@Body body: HealthStrategyAnalyticsBody): Response<Unit>

    /**
     * The four calls from here on share the marketing path prefix. Like the calls above, they
     * return Response<Unit>.
     */
    @POST("api/v2/analytics/marketing/story")
    suspend fun postStoryAnalytics(
        @Body body: StoryAnalyticsBody
    ): Response<Unit>

    @POST("api/v2/analytics/marketing/campaign")
    suspend fun postCampaignAnalytics(
        @Body body: CampaignAnalyticsBody
    ): Response<Unit>

    @POST("api/v2/analytics/marketing/news")
    suspend fun postNewsAnalytics(
        @Body body: NewsAnalyticsBody
    ): Response<Unit>

    @POST("api/v2/analytics/marketing/survey")
    suspend fun marketingSurvey(
        @Body body: MarketingSurveyAnalyticsBody
    ): Response<Unit>
}
