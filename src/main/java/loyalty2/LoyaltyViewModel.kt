/*
 * Fetches loyalty data from the repository inside viewModelScope and publishes it through two
 * LiveData fields. getInfoClinicLoyalty forwards each loyalty state unchanged.
 * getInfoClinicSummary waits for a successful loyalty list, then fetches the summary and combines
 * both into LoyaltyWithSummary. The coroutines are cancelled when the view model is cleared.
 */
package loyalty2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.patient.clinic.LoyaltyRepository
import kotlinx.coroutines.launch
import me.ondoc.data.models.infoclinic.InfoClinicLoyaltyModel
import me.ondoc.data.models.infoclinic.InfoClinicSummaryModel
import me.ondoc.patient.data.models.base.NetworkResult
import oneshot.OneShotTask

class LoyaltyViewModel(
        private val marketingRepository: LoyaltyRepository
) : OneShotTask() {

    val loyaltyResult = MutableLiveData<NetworkResult<List<InfoClinicLoyaltyModel>>>()
    val summaryResult = MutableLiveData<NetworkResult<LoyaltyWithSummary>>()

    override fun run() {

    }

    fun getInfoClinicLoyalty() {
        viewModelScope.launch {
            // Calling setValue directly is allowed because viewModelScope runs on the main thread.
            marketingRepository.getLoyaltyProgram().collect(loyaltyResult::setValue)
        }
    }

    fun getInfoClinicSummary() {
        viewModelScope.launch {
            marketingRepository.getLoyaltyProgram().collect { networkResult -> emitSummary(networkResult) }
        }
    }

    // The summary is only requested once the loyalty list has loaded successfully
    private suspend fun emitSummary(networkResult: NetworkResult<List<InfoClinicLoyaltyModel>>) {
        if (networkResult !is NetworkResult.Success) {
            // A Loading or Error loyalty state is reported to summary observers as Empty rather
            // than passed through.
            summaryResult.value = NetworkResult.Empty()
            return
        }

        // This collect suspends until the summary flow completes, so later loyalty emissions wait.
        // For example, loyalty Loading then Success yields Empty, followed by the summary's own
        // states.
        marketingRepository.getLoyaltyProgramSummary().collect { summaryNetworkResult -> emitSummaryResult(summaryNetworkResult, networkResult) }
    }

    private fun emitSummaryResult(summaryNetworkResult: NetworkResult<InfoClinicSummaryModel>, networkResult: NetworkResult<List<InfoClinicLoyaltyModel>>) {
        val summaryLoyaltyResult: NetworkResult<LoyaltyWithSummary> = when (summaryNetworkResult) {
            is NetworkResult.Success -> {
                // Null summary data becomes Empty, and null list data becomes an empty list.
                summaryNetworkResult.data
                        ?.let { NetworkResult.Success(LoyaltyWithSummary(networkResult.data ?: emptyList(), it)) }
                        ?: NetworkResult.Empty()
            }
            is NetworkResult.Error -> NetworkResult.Error(summaryNetworkResult.message ?: "")
            is NetworkResult.Loading -> NetworkResult.Loading()
            is NetworkResult.NotFound -> NetworkResult.NotFound(summaryNetworkResult.message ?: "")
            is NetworkResult.Empty -> NetworkResult.Empty()
        }

        summaryResult.value = summaryLoyaltyResult
    }
}
