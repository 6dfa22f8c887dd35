package me.ondoc.patient.legacy.splash.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bootstrap.AppInjector.Companion.jsonConfig
import app.patient.clinic.SplashScreenRepository
import app.security.PinCodeStorage
import app.storage2.KeyValueStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.base.NetworkResult
import me.ondoc.platform.config.RegistrationSteps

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
            // A PIN that the configuration requires and that is not set yet is made on the high-security screen.
            !token.isNullOrEmpty() && !pinCodeStorage.hasPin() && jsonConfig.isPinCodeRequired -> Navigation.HIGH_SECURITY
            // Else the profile decides (afterProfile), once it has come.
            !token.isNullOrEmpty() -> null
            storage.getBoolean("consts::show_first_time_boarding", true) -> Navigation.INTRO
            else -> Navigation.LOGIN
        }
        if (!token.isNullOrEmpty()) {
            val undecided = target == null
            viewModelScope.launch {
                repository.getPatientModelByNetwork().collect {
                    if (it is NetworkResult.Success) patient.value = it.data
                }
                if (undecided && target == null) target = afterProfile(patient.value)
                emitIfReady()
            }
        }
        emitIfReady()
    }

    /**
     * A profile that lacks its data goes to the cabinet connection (the high-security screen's rule), one that the
     * insurer asks to connect to the DMS connection; else home.
     */
    private suspend fun afterProfile(model: PatientModel?): Navigation = when {
        model != null && (model.surname.isNullOrEmpty() || model.name.isNullOrEmpty() || model.birthday == null ||
            (jsonConfig.isBiologicalSexRequiredInProfile && model.sex == null &&
                jsonConfig.registrationSteps.contains(RegistrationSteps.Profile))) -> Navigation.PROFILE_CONNECT
        (repository.getInsuranceConnectionStatus().first() as? NetworkResult.Success)?.data?.isConnectionRequired == true ->
            Navigation.DMS_CONNECT
        else -> Navigation.HOME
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
