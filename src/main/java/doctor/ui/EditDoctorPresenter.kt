/*
 * Prefills an edit form from the doctor stored in Realm and sends the edited fields through
 * updateDoctor2. setDoctorId must come before viewIsReady and editDoctor, because both read
 * doctorId, which stays -1 until it is set. The Realm is obtained lazily and closed in destroy.
 * Requests follow the same pattern as the other presenters: observableId records the running
 * request, subscribe2 reattaches to it, and onEditDoctorProgress reports start, completion and
 * failure.
 */
package doctor.ui

import app.common.longStringPair
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.updateDoctor2
import io.realm.defaultRealmLazy
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.toPair

class EditDoctorPresenter<View: EditDoctorView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Unit>(processor),
        EditDoctorContract<View> {

    /**
     * Realm used only for the stored-doctor lookup in viewIsReady.
     */
    private val realm by defaultRealmLazy()

    private var doctorId:Long = -1L

    override fun showError(error: Throwable) {
        view?.onEditDoctorProgress(false, error)
    }

    override fun subscribe2() {
        view?.onEditDoctorProgress(true)
        subscribe(observableId, this)
    }

    fun editDoctor(name: String,
                  surname: String,
                  patronymic: String?,
                  cityId: Long,
                  specializationId: Long) {
        view?.onEditDoctorProgress(true)
        // The doctor id goes first, followed by the same -1 to empty-string mapping; for example,
        // cityId -1 and specializationId 7 send "" and "7".
        observableId = subscribeTo(
                usecases.updateDoctor2(
                        doctorId,
                        name,
                        surname,
                        patronymic,
                        // -1 means nothing was selected
                        if (cityId == -1L) "" else cityId.toString(),
                        if (specializationId != -1L) specializationId.toString() else ""
                ),
                this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onEditDoctorProgress(false)
    }

    /**
     * The update emits Unit; the view learns the result only through onComplete or showError.
     */
    override fun onNext(result: Unit) {
    }


    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Nothing is prefilled when no stored doctor matches doctorId or no view is attached.
        val doctor = DoctorModel.findById(realm, doctorId) ?: return
        val view = view ?: return

        // A null name or surname becomes an empty string, while the patronymic stays nullable
        // because setPatronymic accepts null.
        view.setName(doctor.name ?: "")
        view.setSurname(doctor.surname ?: "")
        view.setPatronymic(doctor.patronymic)
        view.showCity(doctor.city?.toPair() ?: longStringPair)
        // Only the first specialization is shown; a missing city or specialization falls back to
        // longStringPair.
        view.showSpecialization(doctor.specializations?.firstOrNull()?.toPair() ?: longStringPair)
    }


    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId
    }

}
