package app.auth

import auth.model.AuthConfirmationModel
import auth.model.AuthConfirmationResult
import auth.model.AuthPhoneModel
import me.ondoc.patient.libs.network.auth.data.AuthEndpoints

class AuthRepositoryImpl(private val endpoints: AuthEndpoints) : AuthRepository {

    override suspend fun confirmTelemedCode(code: String, prefix: String, phone: String): Result<AuthConfirmationResult> =
        runCatching { endpoints.confirmAuth(AuthConfirmationModel(code, AuthPhoneModel(prefix, phone))) }
}
