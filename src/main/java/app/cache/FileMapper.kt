/*
 * Turns a file model into two things: its Realm record, keyed by id through
 * FileModel.findOrCreate, and a FileModel2 value that holds no Realm state.
 */
package app.cache

import io.realm.Realm

import app.clinic.FileModel2
import app.clinic.OriginalFileInfo
import me.ondoc.data.models.FileModel

object FileMapper {

    fun copyFileToRealm(realm: Realm, model: FileModel): FileModel {
        val realmModel = FileModel.findOrCreate(realm, model.id)
        model.cacheTransform()
        realmModel.id = model.id
        realmModel.original = model.original
        realmModel.thumb = model.thumb
        realmModel.type = model.type
        realmModel.userFileName = model.userFileName
        realmModel.previewName = model.previewName
        // There is no fallback here, so a null originalFileInfo clears the cached one.
        realmModel.originalFileInfo = ModelCacher.cacheOrNullIn(realm, model.originalFileInfo)
        return realmModel
    }

    /**
     * Needs no Realm, so it accepts a cached record or an unsaved model alike. The size info is
     * rebuilt from width and height, and a null originalFileInfo stays null.
     */
    fun toDomainFile(model: FileModel): FileModel2 =
        FileModel2(
            id = model.id,
            thumb = model.thumb,
            original = model.original,
            userFileName = model.userFileName,
            previewName = model.previewName,
            type = model.type,
            originalFileInfo = model.originalFileInfo?.let { OriginalFileInfo(it.width, it.height) },
        )

}
