/*
 * Retrofit suspend declarations for the current user's account: login actions, profile reads,
 * patient verification, and change, confirm and resend calls for email and phone. Calls typed with
 * a bare model throw HttpException on a non-2xx status. Calls wrapped in Response hand the status
 * back to the caller instead. Every change, confirm and resend call sends the static OnlyOwner
 * header.
 */
package me.ondoc.patient.libs.network.users.data

import me.ondoc.data.models.request.UserVerification
import me.ondoc.patient.data.models.EditFlowResponseModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import usermodels.LoginBody
import app.model2.PatientModel2
import app.model2.UserLoginActionsModel

/**
 * Users endpoints
 */
interface UsersEndpoints {

    @POST("api/v2/users/login-actions")
    suspend fun loginActions(
        @Body loginBody: LoginBody
    ): UserLoginActionsModel

    /**
     * Get users account info
     */
    @GET("api/v2/users/account")
    suspend fun getOwner(): PatientModel2

    /**
     * Get user profile.
     */
    @GET("api/v2/users/me")
    suspend fun getUserProfile(): PatientModel2

    /**
     * Patient verification.
     */
    @PUT("api/v2/users/me")
    suspend fun verifyPatient(
        @Body userVerification: UserVerification
    ): PatientModel2

    /**
     * Form-encoded, so the email goes as a url-encoded body field rather than JSON. The OnlyOwner
     * header is attached as a fixed request header.
     */
    @FormUrlEncoded
    @Headers("OnlyOwner: true")
    @POST("api/v2/users/change-email")
    suspend fun changeEmail(
        @Field("email") email: String
    ): EditFlowResponseModel

    /**
     * Unlike changeEmail, this returns Response, so a rejected code arrives as a status the caller
     * checks rather than as a thrown HttpException.
     */
    @FormUrlEncoded
    @Headers("OnlyOwner: true")
    @POST("api/v2/users/confirm-change-email")
    suspend fun confirmChangeEmail(
        @Field("code") code: String
    ): Response<EditFlowResponseModel>

    /**
     * A PUT with no body. Only the status matters, since the payload is Unit.
     */
    @Headers("OnlyOwner: true")
    @PUT("api/v2/users/resend-change-email-code")
    suspend fun resendCodeForEmailVerification(): Response<Unit>

    @FormUrlEncoded
    @Headers("OnlyOwner: true")
    @POST("api/v2/users/change-phone")
    suspend fun changePhone(
        @Field("phone") phone: String
    ): EditFlowResponseModel

    @FormUrlEncoded
    @Headers("OnlyOwner: true")
    @POST("api/v2/users/confirm-change-phone")
    suspend fun confirmChangePhone(
        @Field("code") code: String
    ): Response<EditFlowResponseModel>

    @Headers("OnlyOwner: true")
    @PUT("api/v2/users/resend-change-phone-code")
    suspend fun resendCodeForNewPhoneVerification(): Response<Unit>

}
