/*
 * Asks the endpoint for the login's next actions and maps them to a LoginStep, with any thrown
 * error returned as a failed Result.
 */
package app.users

import app.auth.LoginStep
import me.ondoc.patient.libs.network.users.data.UsersEndpoints
import usermodels.LoginBody

class UsersRepositoryImpl(private val endpoints: UsersEndpoints) : UsersRepository {

    override suspend fun invoke(login: String): Result<LoginStep> = runCatching {
        val actions = endpoints.loginActions(LoginBody(login))
        // Login is checked first, so it wins when both flags are set.
        when {
            actions.isNextStepLogin -> LoginStep.Login
            actions.isNextStepRegistration -> LoginStep.Registration
            else -> LoginStep.PasswordRecovery
        }
    }
}
