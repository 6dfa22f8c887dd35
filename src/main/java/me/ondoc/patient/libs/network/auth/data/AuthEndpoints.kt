/*
 * Declares the widget auth calls: requestAuth returns only the raw Response, so the caller checks
 * its status, while confirmAuth parses an AuthConfirmationResult and throws on a non-2xx reply.
 */
package me.ondoc.patient.libs.network.auth.data

import auth.model.AuthConfirmationModel
import auth.model.AuthConfirmationResult
import auth.model.AuthRequestModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthEndpoints {
    @POST("api/telemed-widget/auth/confirm")
    suspend fun confirmAuth(@Body authConfirmation: AuthConfirmationModel): AuthConfirmationResult

    @POST("api/telemed-widget/auth/request")
    suspend fun requestAuth(@Body authRequest: AuthRequestModel): Response<Unit>
}
