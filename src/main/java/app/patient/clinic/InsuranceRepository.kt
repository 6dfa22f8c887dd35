/*
 * Exposes the insurance service's skipDMSConnection call as a flow that emits one network result
 * built by the inherited safeApiCall.
 */
package app.patient.clinic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.ondoc.patient.data.models.base.BaseApiResponse
import me.ondoc.patient.data.models.base.NetworkResult
import me.ondoc.patient.repository.remote.InsuranceService

class InsuranceRepository(
    private val insuranceService: InsuranceService
) : BaseApiResponse() {

    suspend fun skipDMSConnection(): Flow<NetworkResult<Unit>> {
        // The flow is cold: the service is called only when the flow is collected, and again on
        // each new collection.
        return flow { emit(safeApiCall { insuranceService.skipDMSConnection() }) }
    }
}
