/*
 * Deletes one medicine through PatientClinicsApi, using the id passed to setMedicalDataId, which
 * stays -1 until then. deleteMedicine shows progress and subscribes, and subscribe shows progress
 * while reattaching to observableId. onComplete hides the progress, and showError hides it with
 * the error. onNext ignores its Unit result.
 */
package medicine

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class DeleteMedicinePresenterImpl<View : DeleteMedicineView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
    DeleteMedicinePresenter<View> {

    private var medicalDataId: Long = -1

    override fun showError(error: Throwable) {
        view?.showDeleteProgress(false, error)
    }

    override fun subscribe() {
        view?.showDeleteProgress(true)
        resubscribe(observableId, this)
    }

    override fun onNext(result: Unit) {
    }

    fun deleteMedicine() {
        view?.showDeleteProgress(true)
        addDisposable(subscribeTo(usecases.deleteMedicine(medicalDataId), this))
    }

    override fun onComplete() {
        super.onComplete()
        view?.showDeleteProgress(false)
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }
}
