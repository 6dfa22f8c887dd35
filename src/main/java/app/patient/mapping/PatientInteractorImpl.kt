/*
 * Loads, verifies and refreshes the logged-in patient, returning each outcome as a Result of a
 * domain Patient. The local read looks up the PatientModel by the logged-in user ID through the
 * realm delegate. Verification and refresh call the users endpoints and write the mapped model
 * back through ModelCacher. In the hand-written try blocks, cancellation is rethrown and any other
 * throwable becomes Result.failure.
 */
package app.patient.mapping

import app.cache.ModelCacher
import app.network2.safeApiCall
import app.user.UserIdSource
import io.realm.f1_2
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.request.UserVerification
import me.ondoc.patient.libs.network.users.data.UsersEndpoints
import patient.Patient
import patient.PatientVerification
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PatientInteractorImpl(
    private val userLoggedIdProvider: UserIdSource,
    private val usersEndpoints: UsersEndpoints
) : PatientVerificationInteractor {

    private val realm by f1_2.b()

    override suspend fun getPatientVerificationStatus(): Result<Patient> {

        return try {
            val loggedUserId =
                withContext(Dispatchers.IO) {
                    userLoggedIdProvider.userId
                        ?: error("There is no logged-in User ID")
                }

            // The lookup and mapping both run on the main dispatcher; a missing model throws here
            // and ends up as a failure result.
            val domainPatient = withContext(Dispatchers.Main) {
                val patient = PatientModel.findById(realm, loggedUserId)
                    ?: error("Failed to retrieve PatientModel with ID $loggedUserId from realm")
                PatientMapper.patientModelToDomain(patient)
            }

            Result.success(domainPatient)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    override suspend fun updatePatientVerification(patientVerification: PatientVerification): Result<Patient> {
        return try {
            val patient = withContext(Dispatchers.IO) {
                // A null birthday is sent as an empty string, otherwise as an ISO date such as
                // 1990-05-17.
                val birthday = patientVerification.birthday
                    ?.format(DateTimeFormatter.ISO_DATE)
                    .orEmpty()

                val userVerification = UserVerification(
                    name = patientVerification.name.trim(),
                    surname = patientVerification.surname.trim(),
                    patronymic = patientVerification.patronymic?.trim(),
                    biologicalSex = PatientMapper.toSexCode(patientVerification.patientGender),
                    birthday = birthday
                )

                val generatedPatientModel =
                    PatientMapper.toPatientModel(usersEndpoints.verifyPatient(userVerification))
                // The model is cached before mapping, so the stored copy matches the returned
                // Patient; a caching error fails the whole call.
                ModelCacher.cacheInNewTransaction(generatedPatientModel)

                PatientMapper.patientModelToDomain(generatedPatientModel)
            }

            Result.success(patient)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    override suspend fun refreshPatientVerification(): Result<Patient> {
        // On success the owner data is cached on the IO dispatcher first, then mapped to the
        // domain Patient.
        return safeApiCall { usersEndpoints.getOwner() }
            .onSuccess {
                withContext(Dispatchers.IO) {
                    ModelCacher.cacheInNewTransaction(PatientMapper.toPatientModel(it))
                }
            }.map { inputData ->
                PatientMapper.toDomainPatient(inputData)
            }
    }

    /**
     * Unlike the refresh call, the profile response is only mapped and never cached.
     */
    override suspend fun getPatientProfile(): Result<Patient> {
        return safeApiCall {
            usersEndpoints.getUserProfile()
        }.map { patientInfoOutput ->
            PatientMapper.toDomainPatient(patientInfoOutput)
        }
    }
}
