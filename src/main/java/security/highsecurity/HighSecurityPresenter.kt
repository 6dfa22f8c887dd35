/*
 * Loads the patient profile in a coroutine on the main dispatcher, decides whether required
 * profile data is missing, optionally enables touch id in the pin store and tells the view where
 * to navigate. Each call cancels the previous job, so only the latest check can reach the view. A
 * failed load is only logged, so the view gets no callback and stays on screen.
 */
package security.highsecurity

import app.logging.Logger2
import app.bootstrap.AppInjector.Companion.jsonConfig
import app.mvp.BasePresenter
import app.patient.mapping.PatientVerificationInteractor
import app.security.PinCodeStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.ondoc.platform.config.RegistrationSteps

class HighSecurityPresenter(
    val pinCodeStorage: PinCodeStorage,
    private val patientInteractor: PatientVerificationInteractor,
) : BasePresenter<HighSecurityView>() {
    private var checkJob: Job? = null
    fun checkPatient(enableTouchId: Boolean) {
        // Cancelling first keeps repeated taps from producing two navigations.
        checkJob?.cancel()
        checkJob = CoroutineScope(Dispatchers.Main).launch {
            patientInteractor.getPatientProfile()
                .onSuccess { patient ->
                    // True when the profile still lacks required data
                    val availableToSearchTabbedClinics =  when {
                        // For example, surname "Ivanov" with an empty name gives true; a null
                        // gender counts only when the config requires biological sex and its
                        // registration steps include Profile.
                        patient.surname.isNullOrEmpty() ||
                                patient.name.isNullOrEmpty() ||
                                patient.birthday == null ||
                                (jsonConfig.isBiologicalSexRequiredInProfile &&
                                        patient.gender == null &&
                                        jsonConfig.registrationSteps.contains(RegistrationSteps.Profile))
                            -> true

                        else -> false
                    }
                    // Touch id is stored only after the profile loads successfully.
                    if (enableTouchId) {
                        pinCodeStorage.setTouchIdEnabled(true)
                    }
                    // If the view is already detached nothing navigates, though touch id may
                    // already be stored.
                    view?.navigateAfterPinCheck(availableToSearchTabbedClinics)
                }
                .onFailure { error ->
                    Logger2.error(loggerTag, error, "Cant't get patient from cache cause ${error.message}")
                }
        }
    }
}
