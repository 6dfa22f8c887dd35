/*
 * Implements the splash-screen repository by wrapping each remote service call in a cold
 * single-result flow through safeApiCall, while reading the stored patient synchronously from the
 * injected Realm inside a transaction.
 */
package app.patient.clinic

import io.realm.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.capitalpolis.InsuranceConnectionStatus
import me.ondoc.data.models.emc.LoyaltyCardModel
import me.ondoc.patient.data.models.base.BaseApiResponse
import me.ondoc.patient.data.models.base.NetworkResult
import me.ondoc.patient.repository.remote.EmcMembershipService
import me.ondoc.patient.repository.remote.InsuranceService
import me.ondoc.patient.repository.remote.PatientService

class SplashScreenRepositoryImpl(
    private val realm: Realm,
    private val insuranceService: InsuranceService,
    private val emcMembershipService: EmcMembershipService,
    private val patientService: PatientService
) : BaseApiResponse(), SplashScreenRepository {

    override fun getMembershipStatus(): Flow<NetworkResult<LoyaltyCardModel>> = flow {
        emit(safeApiCall { emcMembershipService.getMembershipStatus() })
    }

    override fun getPatientModel(userId: Long): PatientModel? {
        try {
            // The lookup runs inside a transaction opened on this injected Realm instance, so it
            // must be called on the thread that owns that instance.
            realm.beginTransaction()
            val patientModel = PatientModel.findById(realm, userId)
            realm.commitTransaction()

            return patientModel
        } catch (e: Throwable) {
            // Roll back the open transaction before rethrowing
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            // The caller receives the original Throwable; failures are never turned into a null
            // result.
            throw e
        }
    }

    override fun getPatientModelByNetwork(): Flow<NetworkResult<PatientModel>> = flow {
        emit(safeApiCall { patientService.getUserProfile() })
    }

    /**
     * The suspend modifier does not change timing: the call still runs only when the flow is
     * collected.
     */
    override suspend fun getInsuranceConnectionStatus(): Flow<NetworkResult<InsuranceConnectionStatus>> = flow {
        emit(safeApiCall { insuranceService.getInsuranceConnectionStatus() })
    }
}
