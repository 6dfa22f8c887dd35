/*
 * Edits a note held as a LocalNoteModel, either new or copied from the stored NoteModel on first
 * start. Setters update that local copy and echo changes to the view. saveNote then creates or
 * updates the note through the API. The local copy is saved into and restored from the presenter
 * state map, and the Realm instance is closed in destroy.
 */
package notes3

import analytics.Analytics
import app.datetime.DateFormats
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribePresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.realm.f1_2
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.NoteModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalNoteModel
import java.util.Date

class NoteEditPresenter<View : NoteEditView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
    NoteEditContract<View> {

    private val realm by f1_2.b()

    /**
     * -1 marks a new note; any other value means saveNote updates the existing one.
     */
    private var noteId = -1L
    private var note: LocalNoteModel = LocalNoteModel()

    override fun setMedicalDataId(medicalDataId: Long) {
        noteId = medicalDataId
    }

    fun setName(noteName: String) {
        note.name = noteName
    }

    override fun showError(error: Throwable) {
        view?.onNoteProgress(false, error)
    }

    override fun subscribe2() {
        view?.onNoteProgress(true)
        resubscribe(observableId, this)
    }

    fun attachFile(file: FileModel) {
        val lFile = LocalFileModel(file)
        // Files with id -1 and files already attached are ignored, and new files go to the front
        // of the list.
        if(lFile.id == -1L) return
        if(note.files.contains(lFile)) return
        note.files.add(0, lFile)
        view?.showFiles(note.files)
    }

    fun setMadeAt(noteDate: Long) {
        note.madeAt = noteDate
        view?.showDate(DateFormats.formatDotDateTime(Date(note.madeAt!!)))
    }

    fun refreshMadeAt() {
        view?.showMadeAt(note.madeAt)
    }

    fun setDescriptions(descriptions: String?) {
        note.descriptions = descriptions

    }

    fun createNote() {
        view?.onNoteProgress(true)
        subscribe(
            subscribePresenter(usecases.createNote(note), this))
        Analytics.logEvent("Note create", mapOf("note type" to "Заметки"))
    }

    fun saveNote() {
        // No id yet means the note is new.
        if (noteId == -1L) {
            createNote()
        } else {
            editNote()
        }
    }

    fun editNote() {
        view?.onNoteProgress(true)
        subscribe(
            subscribePresenter(usecases.updateNote(noteId, note), this))
        Analytics.logEvent("Note edit", mapOf("note type" to "Заметки"))

    }

    override fun onNext(result: Unit) {
    }

    fun removeFile(fileId: Long) {
        // Removes the first file with a matching id; the view is refreshed only if one was found.
        val file = note.files.firstOrNull { it.id == fileId }
        if (file != null) {
            note.files.remove(file)
            view?.showFiles(note.files)
        }
    }

    fun selectFile(selectedId: Long) {
        val ids = note.files.map { it.id }.toLongArray()
        // File selection is offered only when the note has at least one file.
        if(ids.isNotEmpty()) {
            view?.showFileSelection(ids, selectedId)
        }
    }

    override fun start() {
        super.start()
        view?.let {
            it.showNoteName(note.name)
            // The !! means madeAt must already be set when the view starts.
            it.showDate(DateFormats.formatDotDateTime(Date(note.madeAt!!)))
            it.showDescriptions(note.descriptions)
            it.showFiles(note.files)
            if (!note.canDelete)
                it.hideDeleteAction()
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // The stored note is copied only on the first start of an existing note; if it is not
        // found, the blank note is kept.
        if(isFirstStart && noteId != -1L) {
            val lNote = NoteModel.findById(realm, noteId) ?: return
            note = LocalNoteModel(lNote)
        }
    }

    override fun onComplete() {
        super.onComplete()
        view?.onNoteProgress(false)
    }

    override fun destroy() {
        // The Realm is closed before base teardown.
        realm.close()
        super.destroy()
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            put(NOTE_OUT_STATE, note)
        }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state != null) {
            // Replaces the local note whenever state is given, so the entry must be present, since
            // the cast of a missing value throws.
            note = state.get(NOTE_OUT_STATE) as LocalNoteModel
        }
    }

    companion object {
        private const val NOTE_OUT_STATE = "NOTE_OUT_STATE"
    }

}
