/*
 * Deletes one comment of a medical record and reports progress to a CommentRemoveView. Callers set
 * the record type, medical data id and comment id through the setters, then call loadComment.
 * loadComment builds the delete Flowable from usecases, subscribes to it and keeps its
 * observableId. subscribe2 reattaches to that same id with progress shown. onComplete turns
 * progress off, and showError turns it off and passes the error.
 */
package app.comment.edit2

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import chat2.MedRecordApi
import io.reactivex.Flowable
import me.ondoc.data.models.MedRecordType

class MedRecordCommentPresenter<View : CommentRemoveView>(
        val usecases: MedRecordApi,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), RemoveCommentTaggable<View> {

    /**
     * The defaults (UNKNOWN and -1) stay in force until the setters run, so they are what gets
     * sent if loadComment is called first.
     */
    var medRecordType: MedRecordType = MedRecordType.UNKNOWN
        private set
    var medicalDataId = -1L
        private set
    var commentId = -1L
        private set

    override fun showError(error: Throwable) {
        view?.showRemoveProgress(false, error)
    }

    override fun subscribe2() {
        view?.showRemoveProgress(true)
        subscribe(observableId, this)
    }

    fun buildCommentRequest(commentId: Long): Flowable<Unit>
            = usecases.deleteComment(medRecordType, medicalDataId, commentId)

    override fun onNext(result: Unit) {
    }

    fun loadComment() {
        view?.showRemoveProgress(true)
        observableId = subscribeFlowable(buildCommentRequest(commentId), this)
    }

    override fun getTag(): String
            = super<RemoveCommentTaggable>.getTag()

    override fun onComplete() {
        super.onComplete()
        view?.showRemoveProgress(false)
    }

    override fun setCommentId(commentId: Long) {
        this.commentId = commentId
    }

    override fun setMedRecordType(type: MedRecordType) {
        medRecordType = type
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }


}
