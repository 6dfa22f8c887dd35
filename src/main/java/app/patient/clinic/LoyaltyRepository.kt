/*
 * Wraps two loyalty service calls, the program list and its summary, each in a flow that emits one
 * result produced by the inherited safeApiCall.
 */
package app.patient.clinic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.ondoc.data.models.infoclinic.InfoClinicLoyaltyModel
import me.ondoc.data.models.infoclinic.InfoClinicSummaryModel
import me.ondoc.patient.data.models.base.BaseApiResponse
import me.ondoc.patient.data.models.base.NetworkResult
import me.ondoc.patient.repository.remote.LoyaltyService

class LoyaltyRepository(
    private val loyaltyService: LoyaltyService
) : BaseApiResponse() {

    suspend fun getLoyaltyProgram(): Flow<NetworkResult<List<InfoClinicLoyaltyModel>>> {
        // Nothing is requested until collection, and each collector triggers its own request.
        return flow { emit(safeApiCall { loyaltyService.getLoyaltyPrograms() }) }
    }

    suspend fun getLoyaltyProgramSummary(): Flow<NetworkResult<InfoClinicSummaryModel>> {
        // Independent of getLoyaltyProgram, with no shared state and no required call order.
        return flow { emit(safeApiCall { loyaltyService.getLoyaltyProgramSummary() }) }
    }
}
