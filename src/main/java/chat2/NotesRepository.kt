/*
 * Implements note operations over the patient endpoints and keeps the local Realm cache in step
 * with the server. Deleting removes the cached note once the server call completes. Linking
 * attaches the fetched access rights to the fetched note details and caches the note with its
 * files. Updating caches the note the server returns. Every chain runs through withIoSchedulers
 * and emits either Unit or the note id.
 */
package chat2

import app.cache.ModelCacher
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.MedRecordAccessModel
import me.ondoc.data.models.NoteModel
import me.ondoc.data.models.local.LocalNoteModel
import me.ondoc.patient.data.PatientEndpoints

class NotesRepository(val endpoints: PatientEndpoints) : NoteApi {

    override fun deleteNote(noteId: Long): Flowable<Unit> {
        // The cache entry is removed only after the server stream completes; if that removal
        // throws, the error arrives on this stream.
        return endpoints.removeNote(noteId)
                .doOnComplete { deleteNoteFromRealm(noteId) }
                .map(::toUnit)
                .withIoSchedulers()
    }

    override fun linkNoteToMedRecord(noteId: Long, medicalRecordId: Long): Flowable<Long> {
        return Flowable.zip(
                        endpoints.getMedAccessRights(medicalRecordId),
                        endpoints.getNoteDetails(noteId),
                        { access: MedRecordAccessModel, note: NoteModel ->
                            note.apply { this.access = access }
                        }
                )
                .doOnNext { note ->
                    ModelCacher.cacheInNewTransaction(note)
                    // The files list may be null; each file is cached in its own transaction,
                    // separate from the note's transaction.
                    note.files?.forEach { ModelCacher.cacheInNewTransaction(it) }
                }
                .map { it.id }
                .withIoSchedulers()
    }

    override fun updateNote(noteId: Long, note: LocalNoteModel): Flowable<Unit> {
        return endpoints.updateNote(
                noteId,
                note.toRequestModel()
        )
                .map {
                    // Caches the note the server returns before its id is dropped to Unit.
                    ModelCacher.cacheInNewTransaction(it)
                    it.id
                }
                .map { }
                .withIoSchedulers()
    }

    override fun createNote(note: LocalNoteModel): Flowable<Unit> {
        return endpoints.addNote(note.toRequestModel())
                .map { }
                .withIoSchedulers()
    }

    // Removes the cached note; an open transaction is cancelled on failure
    private fun deleteNoteFromRealm(noteId: Long) =
            f1_2.a().use {
                try {
                    it.beginTransaction()
                    NoteModel.findById(it, noteId)?.deleteFromRealm()
                    it.e()
                } catch (e: Throwable) {
                    if (it.w()) {
                        it.a()
                    }
                    // Rethrown so the caller still sees the failure after the cleanup.
                    throw e
                }
            }

    private fun toUnit(value: Any) = Unit
}
