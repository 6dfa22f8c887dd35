/*
 * Keeps one comment being created or edited as a LocalCommentModel and sends it to
 * PatientClinicsApi as a create or update request. The view changes its text, mood, date and up to
 * three files. localComment comes from restoreState or from Realm through setCommentId, and one of
 * them must run before viewIsReady, save or any setter. Record type and medical data id must be
 * set before save, since both go into every request. Progress is turned on before a request and
 * off in onComplete or showError.
 */
package app.comment.edit2

import app.datetime.DateTimeHelper
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeWithProgress
import app.rx.SubscriptionManager
import app.socket2.CardFieldErrors
import chat2.PatientClinicsApi
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.defaultRealmLazy
import me.ondoc.data.models.CommentModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalCommentModel
import me.ondoc.data.models.local.LocalFileModel
import java.util.Date

class CommentEditPresenter<View : CommentEditView>(usecases: PatientClinicsApi, processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Unit>(processor), Taggable<View> {

    /**
     * Cap on attached files: addFile drops additions past it, and the add button is disabled once
     * it is reached.
     */
    private val maxFiles = 3
    private lateinit var localComment: LocalCommentModel
    /**
     * Stays -1 until setMedicalDataId is called; sent unchanged in both create and update
     * requests.
     */
    private var medicalDataId: Long = -1
    /**
     * Key under which getState stores the working comment and restoreState reads it back.
     */
    val stateKey = "LOCAL_COMMENT_MODEL_OUT_STATE"
    private val realmInstance: Realm by defaultRealmLazy()
    val usecases : PatientClinicsApi
    private var medRecordType = MedRecordType.UNKNOWN
    /**
     * Once set, setCommentId no longer loads from Realm, so edits restored from state are not
     * replaced.
     */
    private var commentLoaded = false

    init {
        this.usecases = usecases
    }

    override fun showError(error: Throwable) {
        this.view?.onAddEditCommentProgress(false, error)
    }

    override fun subscribe2() {
        this.view?.onAddEditCommentProgress(true)

        this.subscribeTo(this.observableId, this)
    }

    fun saveNewComment() {
        // The !! throws if the helper returns null for madeAt.
        val date_of_admission = DateTimeHelper.formatIsoDateTimeMillis(localComment.madeAt)!!
        val text = localComment.text
        this.track(subscribeWithProgress(createCommentFlowable(date_of_admission,text,localComment.mood,
                getFileIdList()), this))
    }

    fun updateComment() {
        var commentId = localComment.id
        val date_of_admission = DateTimeHelper.formatIsoDateTimeMillis(localComment.madeAt)!!
        val text = localComment.text
        this.track(subscribeWithProgress(updateCommentFlowable(commentId,date_of_admission,text,localComment.mood,
                getFileIdList()), this))
    }

    /**
     * Builds the request but does not subscribe; saveNewComment subscribes through
     * subscribeWithProgress.
     */
    fun createCommentFlowable(madeAt: String,text: String?,mood: String?,files: List<Long>?): Flowable<Unit> {
        return usecases.createRecord(medRecordType, medicalDataId,madeAt,text,mood,files)
    }

    /**
     * Gives null rather than an empty array when there are no files; files with ids 5 and 9 give
     * [5, 9].
     */
    fun getFileIds(): LongArray? {
        var fileIds: LongArray? = null
        if (localComment.files.isNotEmpty())
            fileIds = localComment.files.map { it.id }.toLongArray()
        return fileIds
    }


    fun updateCommentFlowable(commentId: Long,madeAt: String,text: String?,mood: String?,files: List<Long>?): Flowable<Unit> {
        return usecases.updateRecord(medRecordType,medicalDataId,commentId,madeAt,text,mood,files)
    }

    fun getFileIdList(): List<Long>? {
        var fileIds: List<Long>? = null
        if (localComment.files.isNotEmpty())
            fileIds = localComment.files.map { it.id }
        return fileIds
    }

    /**
     * Empty only when text, files and mood are all null or empty, so a mood alone is enough to
     * save.
     */
    fun isCommentValid(): Boolean {
        if (localComment.text.isNullOrEmpty() && localComment.files.isNullOrEmpty() && localComment.mood.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * An empty comment gets a commentEmpty error with no request; otherwise id -1 means create,
     * any other id means update.
     */
    fun save() {
        if (!isCommentValid()) {
            this.view?.onAddEditCommentProgress(false, ApiException2(CardFieldErrors.commentEmpty(DefaultErrorHolder)))
            return
        } else {
            this.view?.onAddEditCommentProgress(true)
        }
        if (localComment.id != -1L) {
            this.updateComment()
        } else {
            this.saveNewComment()
        }
    }

    /**
     * Reports through showMadeAt, while setMadeAt reports through showCommentDate.
     */
    fun resetMadeAt() {
        clampMadeAt()

        view?.showMadeAt(localComment.madeAt)
    }

    fun setMadeAt(date: Long) {
        localComment.madeAt = date

        clampMadeAt()

        view?.showCommentDate(localComment.madeAt)
    }


    /**
     * Files with id -1 are ignored; a new file goes first, and duplicates or files past maxFiles
     * are dropped; with three files the list stays as is and the add button stays disabled.
     */
    fun addFile(file: FileModel) {
        val medFile = LocalFileModel(file)
        if (medFile.id == -1L)
            return
        val filesList = localComment.files
        if(filesList.size < maxFiles && !filesList.contains(medFile)) {
            filesList.add(0, medFile)
        }
        this.view?.setAddFileEnabled(filesList.size < maxFiles)
        this.view?.showFiles(filesList)
    }

    /**
     * An unknown id leaves the list unchanged, but the view is still refreshed.
     */
    fun removeFile(fileId: Long) {
        val filesList = localComment.files
        val file = filesList.find(fun(it: LocalFileModel): Boolean { return it.id == fileId })
        if (file != null)
            filesList.remove(file)
        this.view?.setAddFileEnabled(filesList.size < maxFiles)
        this.view?.showFiles(filesList)
    }

    fun setMood(mood: String?) {
        localComment.mood = mood
        this.view?.showMood(mood)
    }

    override fun onNext(result: Unit) {
    }

    fun setText(text: String) {
        localComment.text = text
    }

    /**
     * A future time becomes now, e.g. madeAt one hour ahead is set to the current time; past times
     * are kept.
     */
    private fun clampMadeAt() {
        val now = Date().time
        localComment.madeAt = if (localComment.madeAt <= now) localComment.madeAt else now
    }

    override fun destroy() {
        realmInstance.close()
        super.destroy()
    }

    /**
     * Saves the whole working comment so unsaved edits survive recreation.
     */
    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state.put(stateKey, localComment)
        return state
    }

    override fun onComplete() {
        super.onComplete()
        this.view?.onAddEditCommentProgress(false)
    }

    /**
     * Expects a LocalCommentModel under stateKey whenever state is non-null; a null state leaves
     * the comment untouched.
     */
    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.apply {
            commentLoaded = true
            localComment = state.get(stateKey) as LocalCommentModel
        }
    }

    override fun setCommentId(commentId: Long) {
        if (!commentLoaded) {
            commentLoaded = true
            localComment = LocalCommentModel.from(CommentModel.findById(realmInstance, commentId))
        }
    }

    override fun setMedRecordType(type: MedRecordType) {
        medRecordType = type
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    /**
     * Edit mode is on when the comment id is not -1, and the date is shown only when madeAt is not
     * -1.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        val view = this.view ?: return

        val isEdit = localComment.id != -1L
        view.setInEditMode(isEdit)
        view.showText(localComment.text)
        view.setAddFileEnabled(localComment.files.size < maxFiles)
        view.showFiles(localComment.files)
        view.showMood(localComment.mood)
        if (localComment.madeAt != -1L)
            view.showCommentDate(localComment.madeAt)
    }


}
