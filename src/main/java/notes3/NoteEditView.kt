/*
 * View contract for the note editor: progress with an optional error, the note's fields, its file
 * list and selection, and hiding the delete action.
 */
package notes3

import app.mvp.CaptchaView
import me.ondoc.data.models.local.LocalFileModel

interface NoteEditView : CaptchaView {
    fun onNoteProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showNoteName(noteName: String?)
    fun showDate(noteReadableDate: String?)
    fun showFiles(files: List<LocalFileModel>)
    fun hideDeleteAction()
    fun showFileSelection(ids: LongArray, selectedId: Long)
    fun showMadeAt(time: Long?)
    fun showDescriptions(descriptions: String?)
}
