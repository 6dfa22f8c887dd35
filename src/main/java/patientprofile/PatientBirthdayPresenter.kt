/*
 * Shows the current patient's name and birthday from the local Realm. It then sends a verification
 * with the entered name, the sex and the stored birthday. viewIsReady looks up the patient by the
 * user id. saveName shows progress and subscribes this presenter to the submission. Each id that
 * comes back goes to the onSaved hook. On completion the name is marked as confirmed in key-value
 * storage and the next step opens for the user id. The Realm opens on first use and is closed in
 * destroy.
 */
package patientprofile

import app.datetime.DateTimeHelper
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.patient.mapping.PatientMapper
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import chat2.PatientVerificationService
import io.realm.Realm
import io.realm.getDefaultRealm
import java.time.Instant
import java.time.ZoneOffset
import java.util.Date
import me.ondoc.data.models.PatientModel
import patient.PatientVerification

class PatientBirthdayPresenter<View : PatientBirthdayView>(
        protected val chest: KeyValueStorage,
        private val userIdProvider: UserIdSource,
        private val usecases: PatientVerificationService,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Long>(processor), PatientBirthdayContract<View> {
    private val realmLazy: Lazy<Realm> = lazy { getDefaultRealm() }

    override fun showError(error: Throwable) {
        view?.showError(error)
    }

    override fun subscribe2() {
        resubscribe(getObservableId(), this)
    }

    fun showPatient(patientModel: PatientModel) {
        view?.showName(patientModel.name, patientModel.surname, patientModel.patronymic)
        view?.showBirthday(DateTimeHelper.parseIsoDate(patientModel.birthday)?.time)
    }

    /**
     * Set by the caller before saveName; if it is null, no birth date is sent.
     */
    var birthday: Date? = null
    private val realm: Realm get() = realmLazy.value

    fun loadPatient() {
        PatientModel.findById(realm, userIdProvider.userIdValue)?.let { showPatient(it) }
    }

    fun saveName(userName: String, userSurname: String, userPatronymic: String?, userBiologicalSex: Int?) {
        view?.showProgress()

        // Turns the epoch millis into a UTC calendar date, so the day does not depend on the
        // device time zone; for example 0 ms gives 1970-01-01.
        val birthDate = birthday?.let {
            Instant.ofEpochMilli(it.time).atOffset(ZoneOffset.UTC).toLocalDate()
        }

        addDisposable(subscribeTo(usecases.submitPatientVerification(PatientVerification(
                userName,
                userSurname,
                userPatronymic,
                PatientMapper.toSexModel(userBiologicalSex),
                birthDate
        )), this))
    }

    open fun onSaved(patientId: Long) {
    }

    override fun destroy() {
        realm.close()

        super.destroy()
    }

    override fun getTag(): String = super<PatientBirthdayContract>.getTag()

    override fun onComplete() {
        super.onComplete()

        // The flag is stored when the submission completes, before the view moves to the next
        // step.
        chest.putBoolean("extra::confirm_name", true)
        view?.openNextStep(userIdProvider.userIdValue)
    }

    override fun onNext(result: Long) {
        onSaved(result)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        loadPatient()
    }
}
