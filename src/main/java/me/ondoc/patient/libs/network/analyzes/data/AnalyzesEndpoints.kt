/*
 * A Retrofit interface for the analyzes showcase API. It creates, cancels and confirms payment of
 * orders, and it looks up catalogue filters, analyzes, cities, cart clinics, subways, schedules
 * and availability. Each call is a suspend function, so it must run in a coroutine. Calls that
 * return a body type throw HttpException on a non-2xx status, while the Response<Unit> calls
 * return the status for the caller to check.
 */
package me.ondoc.patient.libs.network.analyzes.data

import app.pricing.Analysis
import analysis.models.AnalyzesCategory
import analysis.models.AnalyzesDisease
import analysis.models.BodySystem
import analysis.models.CartProfileInfo
import analysis.models.CheckAvailabilityResultModel
import analysis.models.CreateOrderBody
import app.analyzes.AnalyzesOrder
import app.analyzes.PaymentMethods
import app.analyzes.ScheduleItem
import app.clinic.CityModel2
import app.clinic.ClinicModel2
import app.clinic.SubwayModel2
import app.merchant.model.PaymentSessionModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AnalyzesEndpoints {

    // ---------------- POST ---------

    @POST("api/v2/analyzes-showcase/orders")
    suspend fun postOrder(
        @Body orderDetails: CreateOrderBody
    ): AnalyzesOrder

    /**
     * Response<Unit> gives the caller the status code with no body to parse, so a non-2xx reply is
     * returned rather than thrown.
     */
    @POST("api/v2/analyzes-showcase/orders/{id}/cancel")
    suspend fun cancelOrder(
        @Path("id") orderId: Long
    ): Response<Unit>

    /**
     * Online payment returns a payment session for the caller to continue with, whereas
     * confirmOfflinePayment below only reports a status.
     */
    @POST("api/v2/analyzes-showcase/orders/{id}/request-payment")
    suspend fun confirmOnlinePayment(@Path("id") orderId: Long): PaymentSessionModel

    @POST("api/v2/analyzes-showcase/orders/{id}/confirm")
    suspend fun confirmOfflinePayment(@Path("id") orderId: Long): Response<Unit>

    // ---------------- GET ---------

    @GET("api/v2/analyzes-showcase/body-systems")
    suspend fun getBodySystems(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String
    ): List<BodySystem>

    @GET("api/v2/analyzes-showcase/categories")
    suspend fun getAnalyzesCategories(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String,
    ): List<AnalyzesCategory>

    @GET("api/v2/analyzes-showcase/diseases")
    suspend fun getDiseases(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String,
    ): List<AnalyzesDisease>

    @GET("api/v2/analyzes-showcase/orders")
    suspend fun getOrders(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): List<AnalyzesOrder>

    @GET("api/v2/analyzes-showcase/orders/{id}/payment-methods")
    suspend fun getPaymentMethods(
        @Path("id") analysisId: Long
    ): PaymentMethods

    /**
     * offset and limit are sent as query parameters alongside the order id in the path.
     */
    @GET("api/v2/analyzes-showcase/orders/{id}")
    suspend fun getOrder(
        @Path("id") id: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): AnalyzesOrder

    /**
     * Each element of analyzesIds becomes its own analyzes[] parameter. For example, city 5 with
     * [3, 7] sends city=5, analyzes[]=3 and analyzes[]=7, and an empty list sends no analyzes[]
     * parameter.
     */
    @GET("api/v2/analyzes-showcase/cart/subways")
    suspend fun getSubways(
        @Query("city") cityId: Long,
        @Query("analyzes[]") analyzesIds: List<Long>,
    ): List<SubwayModel2>

    @GET("api/v2/analyzes-showcase/orders/{orderId}/schedule")
    suspend fun schedule(
        @Path("orderId") orderId: Long,
        @Query("dayOfWeek") dayOfWeek: String
    ): List<ScheduleItem>

    /**
     * isComplex is left out of the query when it is null. The list filters repeat per element as
     * in getSubways, and the non-null String parameters are always sent.
     */
    @GET("api/v2/analyzes-showcase/analyzes")
    suspend fun analyzesList(
        @Query("city") cityId: Long,
        @Query("categories[]") categories: List<Long>,
        @Query("bodySystems[]") bodySystems: List<Long>,
        @Query("diseases[]") diseases: List<Long>,
        @Query("isComplex") isComplex: Boolean?,
        @Query("type") type: String,
        @Query("ids[]") ids: List<Long>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String,
    ): List<Analysis>

    /**
     * isComplex is non-null here, so it is always sent.
     */
    @GET("api/v2/analyzes-showcase/analyzes/popular")
    suspend fun popularAnalyzes(
        @Query("city") city: Long,
        @Query("isComplex") isComplex: Boolean
    ): List<Analysis>

    @GET("api/v2/analyzes-showcase/cities")
    suspend fun cities(
        @Query("ids[]") citiesIDs: List<Long>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String
    ): List<CityModel2>

    @GET("api/v2/analyzes-showcase/cart/profile-info")
    suspend fun getProfileInfo(): CartProfileInfo

    /**
     * Null subwayId, coordinates or query values are dropped from the URL. For example, a null
     * latitude with a set longitude sends only coordinates[longitude].
     */
    @GET("api/v2/analyzes-showcase/cart/clinics")
    suspend fun getClinics(
        @Query("city") cityId: Long,
        @Query("analyzes[]") analyzesIds: List<Long>,
        @Query("subway") subwayId: Long?,
        @Query("coordinates[latitude]") latitude: Double?,
        @Query("coordinates[longitude]") longitude: Double?,
        @Query("query") query: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): List<ClinicModel2>

    /**
     * Passing null omits the city parameter entirely.
     */
    @GET("api/v2/analyzes-showcase/default-city")
    suspend fun getDefaultCity(
        @Query("city") cityId: Long?
    ): CityModel2

    /**
     * isDraneLio is always sent, and clinic is sent only when clinicId is non-null.
     */
    @GET("api/v2/analyzes-showcase/cart/check-availability")
    suspend fun checkAvailability(
        @Query("city") cityId: Long,
        @Query("analyzes[]") analyzesIds: List<Long>,
        @Query("isDraneLio") isDraneLio: Boolean,
        @Query("clinic") clinicId: Long?
    ): CheckAvailabilityResultModel

}
