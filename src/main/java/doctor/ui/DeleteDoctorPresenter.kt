/*
 * Deletes one doctor by id. setDoctorId must be called before deleteDoctor, which subscribes
 * removeDoctor2 and records observableId so that subscribe2 can reattach to the running request.
 * Progress is turned on when a request starts or reattaches, and turned off on completion or
 * error.
 */
package doctor.ui

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.removeDoctor2

class DeleteDoctorPresenter<View: DeleteDoctorView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Unit>(processor),
        DeleteDoctorContract<View> {

    /**
     * Stays -1 until setDoctorId is called; deleteDoctor sends whatever value is stored.
     */
    private var doctorId:Long = -1L

    override fun showError(error: Throwable) {
        view?.onDeleteDoctorProgress(false, error)
    }

    override fun subscribe2() {
        view?.onDeleteDoctorProgress(true)
        subscribe(observableId, this)
    }

    fun deleteDoctor() {
        view?.onDeleteDoctorProgress(true)
        observableId = subscribeTo(
                usecases.removeDoctor2(
                        doctorId
                ),
                this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onDeleteDoctorProgress(false)
    }

    /**
     * The request emits only Unit, so the outcome is read in onComplete.
     */
    override fun onNext(result: Unit) {
    }

    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId
    }
}
