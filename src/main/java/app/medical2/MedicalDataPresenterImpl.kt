/*
 * fetchData deletes, through the repository, the allergy whose id was set through
 * setMedicalDataId. Delete progress stays visible until the request completes or fails. The
 * observable id is kept so that subscribe can resume a pending delete after the view reattaches.
 */
package app.medical2

import chat2.AllergyRepository
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager

class MedicalDataPresenterImpl<View : MedicalDataView>(
        private val usecases: AllergyRepository,
        processor: SubscriptionManager) :
        BaseSingleObservableRxPresenter<View, Unit>(processor), MedicalDataPresenter<View> {

    /**
     * Stays -1 until setMedicalDataId runs; fetchData passes the value unchanged.
     */
    private var medicalDataId = -1L

    override fun showError(error: Throwable) {
        view?.onMedDataDeleteProgress(false, error)
    }

    override fun subscribe() {
        view?.onMedDataDeleteProgress(true)
        resubscribe(observableId, this)
    }

    fun fetchData() {
        view?.onMedDataDeleteProgress(true)
        observableId = subscribeTo(usecases.deleteAllergy(medicalDataId), this)
    }

    override fun onNext(result: Unit) = Unit

    override fun onComplete() {
        super.onComplete()
        view?.onMedDataDeleteProgress(false)
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }
}
