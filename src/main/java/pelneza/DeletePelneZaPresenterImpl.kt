/*
 * Deletes one record through PatientClinicsApi.removePelneZa, using the id given by
 * setMedicalDataId, which must be set first or -1 is passed. deletePelneZa and subscribe2 both
 * show progress; completion hides it, and an error hides it while passing the throwable to the
 * view. subscribe2 subscribes again using the observableId stored by deletePelneZa.
 */
package pelneza

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class DeletePelneZaPresenterImpl<View : DeletePelneZaView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), DeletePelneZaPresenter<View> {

    private var medicalDataId = -1L

    override fun showError(error: Throwable) {
        view?.showDeleteProgress(false, error)
    }

    override fun subscribe2() {
        view?.showDeleteProgress(true)
        subscribe(observableId, this)
    }

    fun deletePelneZa() {
        view?.showDeleteProgress(true)
        observableId = usecases.removePelneZa(medicalDataId).subscribeSingle(this)
    }

    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()
        view?.showDeleteProgress(false)
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }
}
