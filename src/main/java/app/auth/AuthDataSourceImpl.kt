package app.auth

import app.mvp.mapError
import auth.model.AuthPhoneModel
import auth.model.AuthRequestModel
import me.ondoc.patient.libs.network.auth.data.AuthEndpoints
import retrofit2.HttpException

class AuthDataSourceImpl(private val endpoints: AuthEndpoints) : AuthDataSource {

    /** A failure comes back in the app's error form (the backend's message), as the screens show it. */
    override suspend fun invoke(phone: String, prefix: String): Result<Unit> = runCatching {
        val response = endpoints.requestAuth(AuthRequestModel(AuthPhoneModel(prefix, phone)))
        if (!response.isSuccessful) throw HttpException(response)
    }.recoverCatching { throw mapError(it) }

    override suspend fun resendCode(prefix: String, phone: String): Result<Unit> = invoke(phone, prefix)
}
