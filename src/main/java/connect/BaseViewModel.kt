package connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bootstrap.FeatureFlags
import app.realm.cache.withIoSchedulers
import io.reactivex.disposables.CompositeDisposable
import me.ondoc.patient.data.PatientEndpoints

/**
 * View model of the clinic connect screens: whether the patient gets the code by SMS instead of
 * typing the clinic's access code, the request of that code, and the messages these screens show.
 */
class BaseViewModel(private val endpoints: PatientEndpoints) : ViewModel() {

    private val error = MutableLiveData<String>()
    private val codeRequest = MutableLiveData<Boolean>()
    private val chatUnavailable = MutableLiveData<Unit>()
    private val disposables = CompositeDisposable()

    /** True once a code has been sent. */
    val codeSentState = MutableLiveData(false)

    fun errorMessage(): LiveData<String> = error

    fun codeRequestEnabled(): LiveData<Boolean> = codeRequest

    fun chatUnavailableEvent(): LiveData<Unit> = chatUnavailable

    /** EMC builds send the code by SMS; the others ask for the clinic's access code. */
    fun load() {
        codeRequest.value = FeatureFlags.isEmc2
    }

    /** Without access the code can't be requested, so the access code is asked for. */
    fun onNoAccess() {
        codeRequest.value = false
    }

    fun start() {
        codeSentState.value = false
    }

    /** Asks the server to send the code again; when it can't, the screen offers the chat. */
    fun requestCode() {
        disposables.add(
            endpoints.resendRegistrationCode().withIoSchedulers().subscribe(
                { codeSentState.value = true },
                {
                    it.message?.let(error::setValue)
                    chatUnavailable.value = Unit
                }
            )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
