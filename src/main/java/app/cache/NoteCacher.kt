/*
 * Copies a note onto the Realm record with its id, caching its files and its access entry in the
 * same realm as the note.
 */
package app.cache

import app.cache.ModelCacher.cacheModel
import app.cache.ModelCacher.cacheOrNullIn
import io.realm.Realm
import io.realm.RealmList

import me.ondoc.data.models.FileModel
import me.ondoc.data.models.NoteModel

object NoteCacher {
    fun cacheNote(realm: Realm, model: NoteModel): NoteModel {
        val cachedModel = NoteModel.findOrCreate(realm, model.id)
        cachedModel.apply {
            model.cacheTransform()
            title = model.title
            text = model.text
            creationTime = model.creationTime
            // The file list is rebuilt on every call, so files absent from the incoming note drop
            // out, and a null incoming list leaves the stored list empty.
            files = RealmList<FileModel>().apply {
                model.files?.forEach {
                    add(cacheModel(realm, it))
                }
            }
            notifyAtTime = model.notifyAtTime
            // Before caching, the incoming access model's id is set to the cached note's
            // medicalRecordId, so the cached access record takes that id.
            model.access?.let { it.id = medicalRecordId }
            access = cacheOrNullIn(realm, model.access)
        }
        return cachedModel
    }
}
