/*
 * Deletes one examination through the repository and reports progress to a DeletionView. The
 * record id is stored by setMedicalDataId before deleteExamination is called. Either start path
 * turns progress on, and onComplete or showError turns it off again. Results carry no value, so
 * onNext does nothing.
 */
package app.examination

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.ExaminationRepository

class DeletionPresenter<View : DeletionView>(
    private val usecases: ExaminationRepository,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), DeletionContract<View> {

    /**
     * A value of -1 means no id has been set yet, and deleteExamination would pass -1 on as it
     * stands.
     */
    private var dataId: Long = -1

    override fun setMedicalDataId(medicalDataId: Long) {
        dataId = medicalDataId
    }

    override fun showError(error: Throwable) {
        view?.onDeleteExaminationProgress(false, error)
    }

    override fun onNext(result: Unit) {}

    override fun onComplete() {
        super.onComplete()
        view?.onDeleteExaminationProgress(false)
    }

    /**
     * Re-attaches this presenter under observableId and shows progress until the stream completes
     * or fails.
     */
    override fun subscribe() {
        view?.onDeleteExaminationProgress(true)
        subscribe(observableId, this)
    }

    /**
     * The disposable is added so the request stays tied to this presenter's lifetime.
     */
    fun deleteExamination() {
        view?.onDeleteExaminationProgress(true)
        addDisposable(subscribe(usecases.deleteExamination(dataId), this))
    }
}
