/*
 * Sends an add-doctor request and passes the created doctor to the view. addDoctor turns the -1
 * markers into empty strings, subscribes the request and stores its id in observableId; subscribe2
 * reattaches to that same id and turns progress back on. onNext keeps the emitted doctor, and
 * onComplete wraps it in a DoctorListViewModel and hands its fields to showDoctor as pairs and
 * triples. Errors reach the view through onAddDoctorProgress(false, error).
 */
package doctor.ui

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.addDoctor2
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.data.models.vm.DoctorListViewModel

class AddDoctorPresenter<View: AddDoctorView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, DoctorModel>(processor),
        AddDoctorContract<View> {

    /**
     * Last doctor emitted by the request, read in onComplete; it stays null if the request emits
     * nothing.
     */
    private var doctor: DoctorModel? = null

    override fun showError(error: Throwable) {
        view?.onAddDoctorProgress(false, error)
    }

    override fun subscribe2() {
        view?.onAddDoctorProgress(true)
        subscribe(observableId, this)
    }

    fun addDoctor(name: String,
                 surname: String,
                 patronymic: String?,
                 cityId: Long,
                 specializationId: Long) {
        view?.onAddDoctorProgress(true)
        // Example: cityId 12 and specializationId -1 send "12" and "" to addDoctor2.
        observableId = subscribeTo(
                usecases.addDoctor2(
                        name,
                        surname,
                        patronymic,
                        // -1 means nothing was selected
                        if (cityId == -1L) "" else cityId.toString(),
                        if (specializationId != -1L) specializationId.toString() else ""
                ),
                this)
    }

    override fun onNext(result: DoctorModel) {
        doctor = result
    }

    override fun onComplete() {
        super.onComplete()
        // A completion without an emitted doctor shows nothing.
        if (doctor == null) return
        val model = DoctorListViewModel(doctor!!)
        // The avatar falls back to an empty string because showDoctor takes a non-null String.
        view?.showDoctor(
                Pair(model.id, Triple(model.name, model.surname, model.patronymic)),
                Triple(model.primaryClinicLatitude, model.primaryClinicLongitude, model.primaryClinicAddress),
                model.specializationsSearchModels,
                model.avatarUrl ?: ""
        )
    }
}
