/*
 * Finds the next action the user must take by loading the patient profile and the not-accepted
 * terms concurrently. It fails if either load fails, records the owner id, and picks one action
 * from a stored confirmation flag, the terms and the profile's forced-password flag.
 */
package app.home.domain

import app.home.api.RequiredUserActionUseCase
import app.home.api.UserAction
import app.network2.BaseUseCase
import app.patient.mapping.PatientVerificationInteractor
import app.storage2.KeyValueStorage
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import me.ondoc.patient.libs.network.terms.data.TermsEndpoints

class HomeRequiredUserActionUseCase(
    private val chest: KeyValueStorage,
    private val patientInteractor: PatientVerificationInteractor,
    private val termsEndpoints: TermsEndpoints
) : BaseUseCase(), RequiredUserActionUseCase{

    override suspend fun invoke(): Result<UserAction?> = coroutineScope {
        val patientProfileResult = async { patientInteractor.getPatientProfile() }
        val termsResult = async { executeRequest { termsEndpoints.getNotAcceptedTerms() } }

        // The profile result is checked first, so its failure is returned even when the terms
        // request also failed.
        val patientProfile = patientProfileResult.await().getOrElse { return@coroutineScope Result.failure(it) }
        // A failed terms request fails the whole check
        val notAcceptedTerms = try {
            termsResult.await().getOrElse { return@coroutineScope Result.failure(it) }
        } catch (e: Throwable) {
            return@coroutineScope Result.failure(e)
        }

        // Written only once both requests have succeeded.
        chest.putLong("consts::owner_user_id", patientProfile.id)

        val isCodeConfirmationNeeded = chest.getBoolean("consts::confirm_code_step", false)
        val forceChangePass = patientProfile.isForcedPasswordChange

        // The first matching case wins: a pending code confirmation hides the other actions, and
        // pending terms carry the password flag instead of giving ChangePassword, so unaccepted
        // terms plus a forced change give AcceptTerms(true).
        val action: UserAction? = when {
            isCodeConfirmationNeeded -> UserAction.ConfirmCode
            notAcceptedTerms != null -> UserAction.AcceptTerms(forceChangePass)
            forceChangePass -> UserAction.ChangePassword
            else -> null
        }
        Result.success(action)
    }
}
