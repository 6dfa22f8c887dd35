/*
 * Wraps two remote clinic-connection calls in cold flows that each emit one result from the
 * inherited safeApiCall helper.
 */
package app.patient.clinic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.ondoc.patient.data.models.ClinicConnectionCode
import me.ondoc.patient.data.models.base.BaseApiResponse
import me.ondoc.patient.data.models.base.NetworkResult
import me.ondoc.patient.repository.remote.PatientConnectToClinicService

class PatientConnectToClinicRepository(
    private val connectToClinicService: PatientConnectToClinicService
) : BaseApiResponse() {

    suspend fun getSettings(): Flow<NetworkResult<ClinicConnectionCode>> = flow {
        emit(safeApiCall { connectToClinicService.getSettings() })
    }

    /**
     * The request runs only when the flow is collected, and runs again on each new collection.
     */
    suspend fun requestCode() = flow {
        emit(safeApiCall { connectToClinicService.requestCode() })
    }
}
