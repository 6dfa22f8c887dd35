/*
 * Runs the name registration step. It fills the form from the stored patient, sends a verification
 * request and picks the next step from the config. viewIsReady looks up the patient by user id,
 * sets whether the name can be edited and shows the patient data. saveName sends the entered
 * values through the verification service, with this presenter as subscriber. On completion it
 * stores the confirmed-name flag and tells the view. The configured registration steps then choose
 * the next screen.
 */
package patientprofile

import app.datetime.DateTimeHelper
import app.datetime.formatDotDate
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.patient.mapping.PatientMapper
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import chat2.PatientVerificationService
import io.realm.Realm
import io.realm.getDefaultRealm
import java.time.LocalDate
import me.ondoc.data.models.PatientModel
import me.ondoc.platform.config.RegistrationSteps
import patient.PatientVerification

class PatientNamePresenter<View : PatientRegistrationView>(
        protected val chest: KeyValueStorage,
        private val userIdProvider: UserIdSource,
        private val usecases: PatientVerificationService,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Long>(processor), PatientRegistrationContract<View> {

    private val realmLazy: Lazy<Realm> = lazy { getDefaultRealm() }

    override fun showError(error: Throwable) {
        view?.showError(error)
    }

    override fun subscribe2() {
        resubscribe(getObservableId(), this)
    }

    private val realm: Realm get() = realmLazy.value

    /**
     * A null or whitespace-only patronymic is sent as null instead of as text.
     */
    fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

    fun findPatient(id: Long): PatientModel? = PatientModel.findById(realm, id)


    fun saveName(userName: String, userSurname: String, userPatronymic: String?, biologicalSex: Int?, birthDate: LocalDate?) {
        view?.showProgress()

        addDisposable(subscribeTo(usecases.submitPatientVerification(PatientVerification(
                userName,
                userSurname,
                userPatronymic.nullIfBlank(),
                PatientMapper.toSexModel(biologicalSex),
                birthDate
        )), this))
    }

    open fun onSaved(patientId: Long) {
    }

    override fun destroy() {
        realm.close()

        super.destroy()
    }

    override fun getTag(): String = super<PatientRegistrationContract>.getTag()

    override fun onComplete() {
        super.onComplete()

        chest.putBoolean("extra::confirm_name", true)
        view?.showNameConfirmed()
        // Clinic comes before insurance when both steps are configured; if neither is, the general
        // next step opens.
        when  {
            jsonConfig.registrationSteps.contains(RegistrationSteps.Clinic) -> {
                view?.openClinicStep()
            }
            jsonConfig.registrationSteps.contains(RegistrationSteps.Insurance) -> {
                view?.openInsuranceStep()
            }
            else -> {
                view?.openNextStep()
            }
        }
    }

    override fun onNext(result: Long) {
        onSaved(result)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        with(findPatient(userIdProvider.userIdValue)) {
            // The name fields can be edited only when the profile registration step is not
            // required.
            view?.setNameEditable(!jsonConfig.isProfileRegistrationStepRequired)
            // If no patient is stored, name, surname, patronymic and sex are passed as null; the
            // ISO birthday is shown as a dot-formatted date.
            view?.showPatientData(this?.name, this?.surname, this?.patronymic, DateTimeHelper.parseIsoDate(this?.birthday)?.formatDotDate(), this?.sex)
        }
        // The subtitle is shown only when the insurance step is configured.
        view?.showSubtitle(jsonConfig.registrationSteps.contains(RegistrationSteps.Insurance))
    }
}
