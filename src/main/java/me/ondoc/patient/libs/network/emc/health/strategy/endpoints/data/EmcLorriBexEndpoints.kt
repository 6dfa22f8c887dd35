/*
 * Declares Retrofit calls for the emcmos health strategy. They cover the connection status, active
 * and archived referrals, referral details, a doctor's medical records, calendar views by month
 * and by day, and current and archived goals. Paged calls take offset before limit, and nullable
 * list filters are omitted when null or repeated once per element.
 */
package me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data

import app.medical.ArchivedGoalModel
import app.medical.CalendarDayModel
import app.medical.CalendarMonthModel
import app.medical.ConnectionStatusRootModel
import app.medical.GoalsModel
import app.medical.MedicalCardRecordModel
import app.medical.ReferralDetailsModel
import app.medical.ReferralModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EmcLorriBexEndpoints {
    /**
     * The Response wrapper lets the caller read the HTTP status of this check without an exception
     * on error codes.
     */
    @GET("api/v2/emcmos/health-strategy/connection-status")
    suspend fun getLorriBex(): Response<ConnectionStatusRootModel>

    /**
     * Passing null for visitTypes drops the filter. Otherwise each type becomes its own
     * visitTypes[] parameter.
     */
    @GET("api/v2/emcmos/health-strategy/referrals/active")
    suspend fun getActiveReferralsList(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("visitTypes[]") visitTypes: List<String>?
    ): List<ReferralModel>

    @GET("api/v2/emcmos/health-strategy/referrals/archived")
    suspend fun getArchivedReferrals(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): List<ReferralModel>

    @GET("api/v2/emcmos/health-strategy/referrals/{id}")
    suspend fun getReferralDetails(@Path("id") id: Long): ReferralDetailsModel

    /**
     * This path lies outside emcmos/health-strategy. doctorId is always sent as doctor, while
     * types may be null.
     */
    @GET("api/v2/medical-records")
    suspend fun getNotes(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("types[]") types: List<String>?,
            @Query("doctor") doctorId: Long
    ): List<MedicalCardRecordModel>

    /**
     * startOfMonth, and date below, are plain strings sent as given, so the caller decides their
     * format.
     */
    @GET("api/v2/emcmos/health-strategy/calendar/month")
    suspend fun getDatesWithReferrals(@Query("startOfMonth") startOfMonth: String): List<CalendarMonthModel>

    @GET("api/v2/emcmos/health-strategy/calendar/day")
    suspend fun getReferralsForDay(@Query("date") date: String): List<CalendarDayModel>

    /**
     * Also wrapped in Response, so a non-2xx reply is returned rather than thrown.
     */
    @GET("api/v2/emcmos/health-strategy/goals")
    suspend fun getGoals(): Response<GoalsModel>

    @GET("api/v2/emcmos/health-strategy/goals/archived")
    suspend fun getArchivedGoals(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): List<ArchivedGoalModel>
}
