/*
 * Shows the logged-in patient's profile and links them to a clinic with an activation code. When
 * the view is ready, the patient is read from Realm and their name, avatar and birth date are
 * rendered. After that, the feature flag decides whether the access-granted or no-access state is
 * shown. connectToClinic shows progress and runs the code use case in the injected scope. On
 * success it notifies the link dispatcher, then shows the connected state and logs it. Failures
 * are passed to onError. destroy closes Realm before the base teardown, so nothing may read the
 * patient afterwards.
 */
package app.presenters.patient

import app.analytics.Analytics
import app.bootstrap.FeatureFlags
import app.clinics.LinkClinicDispatcher
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import app.datetime.DateTimeHelper
import chat2.PatientClinicsApi
import chat2.useConnectionCode
import app.user.UserIdSource
import io.realm.Realm
import io.realm.f1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.thumbUri

class ConnectToClinicPresenter<View : ConnectClinicView>(
        private val userLoggedIdProvider: UserIdSource,
        private val usecases: PatientClinicsApi,
        private val viewModelScope: CoroutineScope,
        private val linkClinicDispatcher: LinkClinicDispatcher,
        processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TagProvider<View> {

    private var patient: PatientModel? = null

    /**
     * Opened on first access. If destroy runs before loadPatient, the lazy delegate opens the
     * Realm there only to close it.
     */
    private val realm: Realm by lazy { f1_2.a() }


    private fun loadPatient() {
        patient = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)
        renderPatient()
    }

    override fun subscribe2() {
        subscribe(observableId, this)
    }

    override fun showError(error: Throwable) {
        view?.showError(error)
        Analytics.logEvent("Error view", mapOf("error text" to error.message.toString()))
    }

    fun renderPatient() {
        val view = view ?: return
        // Rendering is skipped silently when the view is detached or the patient record was not
        // found.
        val patient = patient ?: return

        view.showFullName(patient.name, patient.surname, patient.patronymic)
        // A null sex is passed on as 1.
        view.showAvatar(patient.thumbUri, patient.sex ?: 1)
        // When parsing yields null, the view receives a null birth date.
        val dateLong = DateTimeHelper.instance.parseIsoDate(patient.birthday)?.time
        view.showBirthDate(dateLong)
    }

    fun connectToClinic(activationCode: String) {
        view?.showConnecting()
        viewModelScope.launch {
            useConnectionCode(usecases, activationCode).onSuccess {
                // The dispatcher is notified before onComplete, so listeners hear about the link
                // before the view switches to connected.
                emitLinkEvent(linkClinicDispatcher)
                onComplete()
            }.onFailure { onError(it) }
        }
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()
        view?.showConnected()
        Analytics.log("Attachment to the clinic success")
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        loadPatient()

        if (FeatureFlags.isEmc2) {
            view?.showAccessGranted()
        } else {
            view?.showNoAccess()
        }
    }
}
