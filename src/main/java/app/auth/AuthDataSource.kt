package app.auth

/** Asks the backend to send a one-time sign-in code to a phone (telemed sign-in). */
interface AuthDataSource {
    suspend operator fun invoke(phone: String, prefix: String): Result<Unit>

    suspend fun resendCode(prefix: String, phone: String): Result<Unit>
}
