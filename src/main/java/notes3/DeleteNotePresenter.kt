/*
 * Deletes one note by its medical data id and reports progress to the view. Progress turns on at
 * request start and off on completion, and showError turns it off along with the error.
 */
package notes3

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribePresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class DeleteNotePresenter<View : DeleteNoteView>(
    private val usecases: PatientClinicsApi,
    processor : SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
    DeleteNoteContract<View> {


    /**
     * Stays -1 until setMedicalDataId is called, and deleteNote sends whatever value is stored.
     */
    private var medicalDataId = -1L;

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    override fun showError(error: Throwable) {
        view?.onMedDataDeleteProgress(false, error)
    }

    /**
     * Re-attaches to the pending request under observableId and shows progress again.
     */
    override fun subscribe2() {
        view?.onMedDataDeleteProgress(true)
        resubscribe(observableId, this)
    }

    fun deleteNote() {
        view?.onMedDataDeleteProgress(true)
        subscribe(
            subscribePresenter(usecases.deleteNote(medicalDataId), this))
    }

    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()
        view?.onMedDataDeleteProgress(false)
    }

}
