/*
 * Declares what a splash screen loads: membership status, insurance connection status and a
 * network patient profile as flows of results, plus a blocking local patient lookup by user id.
 */
package app.patient.clinic

import kotlinx.coroutines.flow.Flow
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.capitalpolis.InsuranceConnectionStatus
import me.ondoc.data.models.emc.LoyaltyCardModel
import me.ondoc.patient.data.models.base.NetworkResult

interface SplashScreenRepository {
    fun getMembershipStatus(): Flow<NetworkResult<LoyaltyCardModel>>
    fun getPatientModel(userId: Long): PatientModel?
    fun getPatientModelByNetwork(): Flow<NetworkResult<PatientModel>>
    suspend fun getInsuranceConnectionStatus(): Flow<NetworkResult<InsuranceConnectionStatus>>
}
