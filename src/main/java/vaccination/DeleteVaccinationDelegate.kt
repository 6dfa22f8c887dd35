/*
 * Presenter that deletes one vaccination record and drives the view's progress state.
 * setMedicalDataId stores the id, and deleteVaccination starts the request only once an id is set.
 * The callbacks turn progress off, passing the error on along when the request fails.
 */
package vaccination

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.TaggedPresenter2
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import delegates.DeleteVaccinationView

/** Deletes the vaccination record whose id it was given. */
class DeleteVaccinationDelegate<View : DeleteVaccinationView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), MedicalDataIdReceiver, TaggedPresenter2<View> {

    /** -1 until setMedicalDataId: a new record, which has nothing to delete (the screen hides its button). */
    private var medicalDataId: Long = -1

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    override fun subscribe() {
        // Progress goes on before the base class subscribes, so the view already shows it as busy
        // when any result arrives.
        view?.onProgressChanged(true)
        super.subscribe()
    }

    fun deleteVaccination() {
        if (medicalDataId == -1L) return
        view?.onProgressChanged(true)
        addDisposable(subscribeTo(usecases.deleteVaccination(medicalDataId), this))
    }

    /**
     * Deleting yields no data; the view is updated in onComplete instead.
     */
    override fun onNext(result: Unit) {}

    override fun showError(error: Throwable) {
        view?.onProgressChanged(false, error)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onProgressChanged(false)
    }
}
