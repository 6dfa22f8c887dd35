package app.auth

import auth.model.AuthConfirmationResult

/** Signs in with the one-time code that was sent to a phone (telemed sign-in). */
interface AuthRepository {
    suspend fun confirmTelemedCode(code: String, prefix: String, phone: String): Result<AuthConfirmationResult>
}
