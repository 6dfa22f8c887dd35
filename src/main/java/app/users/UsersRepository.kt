package app.users

import app.auth.LoginStep

/** Asks the backend what comes next for a login (a phone or an e-mail). */
interface UsersRepository {
    suspend operator fun invoke(login: String): Result<LoginStep>
}
