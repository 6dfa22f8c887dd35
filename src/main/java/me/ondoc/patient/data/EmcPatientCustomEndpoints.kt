/*
 * Retrofit interface for the HTTP calls on certificates, coupons, analysis statuses, external
 * loyalty programs, the loyalty card and a bank deep link. Each method returns an RxJava Flowable
 * that emits the parsed response body. Certificates and coupons are paged with a fixed limit of 20
 * in the URL, and the caller moves through pages with offset. Analysis statuses take both offset
 * and limit from the caller. Single items are addressed by the id in the path.
 */
package me.ondoc.patient.data

import io.reactivex.Flowable
import kotlin.Unit
import me.ondoc.data.models.AnalysisStatusModel
import me.ondoc.data.models.emc.CertificateModel
import me.ondoc.data.models.emc.CouponModel
import me.ondoc.data.models.emc.LoyalityProgramInfoModel
import me.ondoc.data.models.emc.LoyaltyCardModel
import me.ondoc.data.models.emc.AlsaTroModel
import me.ondoc.patient.data.models.SberbankDeepLinkModel
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface EmcPatientCustomEndpoints {

    /**
     * The page size of 20 is part of the URL, so the next page starts at offset plus 20, for
     * example 0, 20, 40.
     */
    @GET("api/v2/emcmos/certificates?limit=20")
    fun getCertificates(
        @Query("offset") offset: Long
    ): Flowable<List<CertificateModel>>

    @GET("api/v2/emcmos/certificates/{certificateId}")
    fun getCertificate(
        @Path("certificateId") certificateId: Long
    ): Flowable<CertificateModel>

    @GET("api/v2/emcmos/certificates/coupons?limit=20")
    fun getCoupons(
        @Query("offset") offset: Long
    ): Flowable<List<CouponModel>>

    @GET("api/v2/emcmos/certificates/coupons/{couponId}")
    fun getCoupon(
        @Path("couponId") couponId: Long
    ): Flowable<CouponModel>

    /**
     * No body is sent. Only the coupon id in the path selects what is cancelled.
     */
    @POST("api/v2/emcmos/certificates/coupons/{couponId}/cancel")
    fun cancelCoupon(
        @Path("couponId") couponId: Long
    ): Flowable<Any?>

    @FormUrlEncoded
    @POST("api/v2/emcmos/certificates/coupons/{couponId}/send-mail-request")
    fun sendCoupon(
        @Path("couponId") couponId: Long,
        @Field("email") email: String
    ): Flowable<Any?>

    /**
     * The purchase answers with a CouponModel, not a CertificateModel.
     */
    @POST("api/v2/emcmos/certificates/{certificateId}/purchase")
    fun buyCertificate(
        @Path("certificateId") certificateId: Long
    ): Flowable<CouponModel>

    /**
     * When status is null, Retrofit leaves the status query parameter out, so the request has no
     * status filter.
     */
    @GET("api/v2/emcmos/analysis-status")
    fun getAnalysisStatus(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("status") status: String? = null
    ): Flowable<List<AnalysisStatusModel>>

    @GET("api/v2/emcmos/external-loyalty-programs")
    fun getAlsaTro(): Flowable<List<AlsaTroModel>>

    @GET("api/v2/emcmos/external-loyalty-programs/{partnersProgramId}")
    fun getPartnersProgram(
        @Path("partnersProgramId") partnersProgramId: Long
    ): Flowable<AlsaTroModel>

    @DELETE("api/v2/emcmos/external-loyalty-programs/{partnersProgramId}")
    fun removePartnersProgram(
        @Path("partnersProgramId") partnersProgramId: Long
    ): Flowable<Unit>

    /**
     * The new code is sent as a form field, and the response body is mapped to Unit.
     */
    @FormUrlEncoded
    @PUT("api/v2/emcmos/external-loyalty-programs/{partnersProgramId}")
    fun updatePartnersProgram(
        @Path("partnersProgramId") partnersProgramId: Long,
        @Field("code") code: String
    ): Flowable<Unit>

    @GET("api/v2/emcmos/loyalty-program/membership-status")
    fun getLoyaltyCard(): Flowable<LoyaltyCardModel>

    @GET("api/v2/emcmos/loyalty-program/about")
    fun getLoyalityProgramInfo(): Flowable<LoyalityProgramInfoModel>

    @FormUrlEncoded
    @POST("api/v2/emcmos/loyalty-program/membership-status/send-mail-request")
    fun sendCard(
        @Field("email") email: String
    ): Flowable<Any?>

    /**
     * POST with no request body. The deep link comes back in SberbankDeepLinkModel.
     */
    @POST("api/v2/emcmos/sberbank/deeplink")
    fun getSberbankDeepLink(): Flowable<SberbankDeepLinkModel>
}
