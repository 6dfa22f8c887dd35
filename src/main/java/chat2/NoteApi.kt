/*
 * Declares note operations; linking emits a Long, and the other three methods emit Unit.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.local.LocalNoteModel

interface NoteApi {
    fun deleteNote(noteId: Long): Flowable<Unit>
    fun linkNoteToMedRecord(noteId: Long, medicalRecordId: Long): Flowable<Long>
    fun updateNote(noteId: Long, note: LocalNoteModel): Flowable<Unit>
    fun createNote(note: LocalNoteModel): Flowable<Unit>
}
