package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.patient.clinic.SplashScreenRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.ondoc.data.models.capitalpolis.InsuranceConnectionStatus
import me.ondoc.patient.data.models.base.NetworkResult

/**
 * After the name step of the cabinet connect: asks the server whether the patient still has to
 * connect an insurance policy. connectionStatus gets the answer, or null when it could not be had.
 */
class SettingsViewModel(private val repository: SplashScreenRepository) : ViewModel() {

    private val status = MutableLiveData<InsuranceConnectionStatus?>()
    val connectionStatus: LiveData<InsuranceConnectionStatus?> = status

    private var request: Job? = null

    /** Drops a request still running, so only the next connect() answers. */
    fun prepare() {
        request?.cancel()
        request = null
    }

    fun connect() {
        request = viewModelScope.launch {
            repository.getInsuranceConnectionStatus().collect { result ->
                if (result !is NetworkResult.Loading) status.value = (result as? NetworkResult.Success)?.data
            }
        }
    }
}
