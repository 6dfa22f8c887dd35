package app.patient.mapping

import app.mvp.mapError
import app.network2.safeApiCall
import me.ondoc.patient.data.models.EditFlowResponseModel
import me.ondoc.patient.libs.network.users.data.UsersEndpoints
import retrofit2.HttpException
import retrofit2.Response

/**
 * The phone and email change flow over the users endpoints. A rejected code (non-2xx) comes back
 * as a failed result holding the app's API error (the backend's message).
 */
class EditFlowApiImpl(private val usersEndpoints: UsersEndpoints) : EditFlowApi {

    override suspend fun confirmPhoneCode(code: String): Result<EditFlowResponseModel> =
        safeApiCall { usersEndpoints.confirmChangePhone(code).bodyOrNoContent() }

    override suspend fun cancelEdit(): Result<Unit> =
        safeApiCall { usersEndpoints.resendCodeForNewPhoneVerification().bodyOrThrow() }

    override suspend fun resetEditFlow(): Result<Unit> =
        safeApiCall { usersEndpoints.resendCodeForEmailVerification().bodyOrThrow() }

    override suspend fun requestPhoneChange(phone: String): Result<EditFlowResponseModel> =
        safeApiCall { usersEndpoints.changePhone(phone) }

    override suspend fun requestEmailChange(email: String): Result<EditFlowResponseModel> =
        safeApiCall { usersEndpoints.changeEmail(email) }

    override suspend fun sendEmailCode(email: String): Result<EditFlowResponseModel> =
        safeApiCall { usersEndpoints.changeEmail(email) }

    override suspend fun confirmEmailCode(code: String): Result<EditFlowResponseModel> =
        safeApiCall { usersEndpoints.confirmChangeEmail(code).bodyOrNoContent() }

    override suspend fun sendPhoneCode(phone: String): Result<EditFlowResponseModel> =
        safeApiCall { usersEndpoints.changePhone(phone) }

    /** A confirmed code after which no step is left comes back with no content: null, which the caller takes as done. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Response<T>.bodyOrNoContent(): T {
        if (!isSuccessful) throw mapError(HttpException(this))
        return body() as T
    }

    private fun <T> Response<T>.bodyOrThrow(): T {
        if (!isSuccessful) throw HttpException(this)
        return body() ?: error("Empty response body")
    }
}
