/*
 * Loads the comment count for one medical record and reports it, together with progress and
 * errors, to a CommentsView. Loading needs both a record type and an id other than -1.
 * setMedicalDataId starts the load, so the type must be set before the id, or the id must be set
 * again afterwards. Each load first unsubscribes the observable under observableId. It then wraps
 * the suspending use case in a Flowable, and the base class callbacks handle the result.
 */
package app.garnezo.presenter

import app.comments.FetchCommentsUseCase
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeWithLoading
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import me.ondoc.data.models.MedRecordType

class CommentsCountPresenter<View>(
        private val fetchCommentsUseCase: FetchCommentsUseCase,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Int>(processor), MedDataContract<View>
        where View : CommentsView {

    /**
     * -1 means "no id set yet"; isDataValid rejects it.
     */
    private var medicalDataId = -1L
    private var medRecordType: MedRecordType = MedRecordType.UNKNOWN

    override fun showError(error: Throwable) {
        view?.onCommentsCountProgress(false, error)
    }

    override fun subscribe() {
        view?.onCommentsCountProgress(true)
        subscribe(observableId, this)
    }

    fun setMedRecordType(type: MedRecordType) {
        this.medRecordType = type
    }

    fun showRecordData() {
        if (isDataValid()) {
            view?.openComments(medRecordType, medicalDataId)
        }
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
        loadCommentsCount()
    }

    /**
     * For example, id 42 with type UNKNOWN is still invalid, so neither loading nor opening
     * comments happens.
     */
    fun isDataValid() = (medicalDataId != -1L) && (medRecordType != MedRecordType.UNKNOWN)

    fun loadCommentsCount() {
        if (isDataValid()) {
            unsubscribe(observableId)
            view?.onCommentsCountProgress(true)
            // Blocks on the suspending use case inside the callable and rethrows its failure
            val observable = Flowable.fromCallable { runBlocking { fetchCommentsUseCase.fetchComments(medRecordType, medicalDataId) }.getOrThrow() }
            addDisposable(subscribeWithLoading(observable, this))
        }
    }

    override fun onComplete() {
        super.onComplete()
        view?.onCommentsCountProgress(false)
    }

    override fun onNext(result: Int) {
        showCommentsCount(result)
    }

    fun showCommentsCount(result: Int) {
        view?.setCommentsCount(result)
    }
}
