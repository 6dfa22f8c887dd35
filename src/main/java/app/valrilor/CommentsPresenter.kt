/*
 * Presenter for the comments of one medical record, identified by an id and a record type set
 * through the receiver methods. Loading asks MedRecordApi.countComments for that record, while
 * displayed results come from a lazily built Realm query of comments by parent id and type. Click
 * and file-selection handlers pass the current id and type to the view when one is attached.
 */
package app.valrilor

import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.RecordTypeReceiver
import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.MedRecordApi
import io.realm.RealmResults
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.wrappers.CommentModelWrapper

class CommentsPresenter<View: CommentsView> (val userLoggedIdProvider: UserIdSource, val usecases: MedRecordApi, processor: SubscriptionManager)
    : ItemPresenter<CommentModelWrapper, View>(processor), Loadable<CommentModelWrapper, View>, TaggedPresenter<View>, MedicalDataIdReceiver, RecordTypeReceiver {

    private var medicalDataId = -1L
    private var medRecordType = MedRecordType.UNKNOWN

    /**
     * The query is built on first access with the id and type current at that moment; setting them
     * later leaves it unchanged, so the setters must run first.
     */
    private val allComments = lazy {
        CommentModelWrapper.findAllByParentIdAndType(realm, medicalDataId, medRecordType)
    }

    override fun buildLoadRequest(withOffset: Boolean) = usecases.countComments(withOffset, medRecordType, medicalDataId)

    override fun getResults(): RealmResults<CommentModelWrapper>? = allComments.value

    // Falls back to the selected file alone when the comment or its file list is missing
    fun getFileIds(commentId: Long, selectedFileId: Long): LongArray {
        return CommentModelWrapper.findById(realm, commentId)?.model?.let {
            // Copies the comment out of Realm before reading its files; a null file list also
            // falls back to the selected id.
            realm.copyFromRealm(it).files?.map { it.id }?.toLongArray()
        } ?: longArrayOf(selectedFileId)
    }

    /**
     * Pairs the logged-in user id with a constant false.
     */
    fun getUserLoggedInStatus() = Pair(userLoggedIdProvider.userIdValue, false)
    fun onFileSelected(commentId: Long, selectedFileId: Long) {
        view?.showSelectedFiles(selectedFileId, getFileIds(commentId, selectedFileId))
    }

    fun onNewCommentClick() {
        view?.showNewComment(medicalDataId, medRecordType)
    }

    fun onEditCommentClick(commentId: Long) {
        view?.showEditComment(medicalDataId, medRecordType, commentId)
    }

    override fun setMedRecordType(type: MedRecordType) {
        this.medRecordType = type
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }
}
