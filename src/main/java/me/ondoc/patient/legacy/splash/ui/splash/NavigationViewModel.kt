package me.ondoc.patient.legacy.splash.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.patient.clinic.SplashScreenRepository
import app.security.PinCodeStorage
import app.storage2.KeyValueStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.base.NetworkResult

/**
 * Decides where the app goes after the splash (or after a sign-in): the intro on a first launch,
 * sign-in without a session, the PIN screen when a PIN is set and its period expired, else home.
 * start() decides, finishInit() lets the decision out once the splash has been shown long enough.
 */
class NavigationViewModel(
    private val repository: SplashScreenRepository,
    private val storage: KeyValueStorage,
    private val pinCodeStorage: PinCodeStorage,
) : ViewModel() {

    enum class Navigation { HOME, LOGIN, REGISTRATION, INTRO, PROFILE_CONNECT, DMS_CONNECT, HIGH_SECURITY, PIN_CODE }

    private val patient = MutableStateFlow<PatientModel?>(null)
    val patientFlow: StateFlow<PatientModel?> = patient

    private val navigationData = MutableLiveData<Navigation>()
    val navigation: LiveData<Navigation> = navigationData

    private var target: Navigation? = null
    private var initFinished = false

    fun navigationEvents(): LiveData<Navigation> = navigation

    fun start() {
        val token: String? = storage.getString("consts::auth_token")
        target = when {
            !token.isNullOrEmpty() && pinCodeStorage.hasPin() && pinCodeStorage.isPeriodExpired() -> Navigation.PIN_CODE
            !token.isNullOrEmpty() -> Navigation.HOME
            storage.getBoolean("consts::show_first_time_boarding", true) -> Navigation.INTRO
            else -> Navigation.LOGIN
        }
        if (!token.isNullOrEmpty()) {
            viewModelScope.launch {
                repository.getPatientModelByNetwork().collect {
                    if (it is NetworkResult.Success) patient.value = it.data
                }
            }
        }
        emitIfReady()
    }

    fun finishInit() {
        initFinished = true
        emitIfReady()
    }

    /** Starts the decision again and lets it out at once (after a sign-in). */
    fun startLogical() {
        initFinished = true
        start()
    }

    fun reset() {
        target = null
        initFinished = false
    }

    private fun emitIfReady() {
        val next = target
        if (initFinished && next != null) {
            target = null
            if (next == Navigation.INTRO) storage.putBoolean("consts::show_first_time_boarding", false)
            navigationData.value = next
        }
    }
}
