/*
 * Skips the insurance connection by collecting the repository's skip flow and publishing each
 * NetworkResult to the result LiveData; run does nothing.
 */
package app.insurance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.ondoc.patient.data.models.base.NetworkResult
import oneshot.OneShotTask
import app.patient.clinic.InsuranceRepository

class InsuranceCertificateConnectViewModel(private val repository: InsuranceRepository) : OneShotTask() {


    val result = MutableLiveData<NetworkResult<Unit>>()

    override fun run() {}

    /**
     * viewModelScope runs on the main dispatcher, which setting LiveData.value requires, and
     * cancels collection when the view model is cleared. Each call starts a separate collection.
     */
    fun skipConnection() = viewModelScope.launch {
        repository.skipDMSConnection().collect(SkipConnectionCollector())
    }

    inner class SkipConnectionCollector : FlowCollector<NetworkResult<Unit>> {
        /**
         * Each emission replaces the previous value; an observer that is inactive when values
         * arrive sees only the latest one.
         */
        override suspend fun emit(result: NetworkResult<Unit>) {
            this@InsuranceCertificateConnectViewModel.result.value = result
        }
    }
}
