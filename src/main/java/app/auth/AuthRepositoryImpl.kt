package app.auth

import app.mvp.mapError
import auth.model.AuthConfirmationModel
import auth.model.AuthConfirmationResult
import auth.model.AuthPhoneModel
import me.ondoc.patient.libs.network.auth.data.AuthEndpoints

class AuthRepositoryImpl(private val endpoints: AuthEndpoints) : AuthRepository {

    /** A failure comes back in the app's error form (a refused code with the backend's message), as the screens show it. */
    override suspend fun confirmTelemedCode(code: String, prefix: String, phone: String): Result<AuthConfirmationResult> =
        runCatching { endpoints.confirmAuth(AuthConfirmationModel(code, AuthPhoneModel(prefix, phone))) }
            .recoverCatching { throw mapError(it) }
}
