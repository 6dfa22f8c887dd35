/*
 * Realm-persisted file record keyed by id, holding display names, preview and original paths and
 * optional image info. Equality and hashing use only id, so two copies with the same id are equal
 * and collapse to one entry in sets and maps.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.f_2
import io.realm.u_2
import io.realm.v_2
import java.io.Serializable

@RealmClass(name = "FileModel")
open class FileModel : RealmObject(), v_2, f_2, Serializable {
    @PrimaryKey
    override var id: Long = -1
    open var type: String? = null
    open var previewName: String? = null
    open var thumb: String? = null
    open var userFileName: String? = null
    open var originalFileInfo: FileModelInfo? = null
    open var original: String? = null

    // Normalizes the object before it is cached: default type and unmanaged info id.
    @Ignore
    override val cacheTransform: () -> Unit = {
        if (type.isNullOrEmpty()) type = "file"
        if (originalFileInfo?.isManaged != true) {
            // Unmanaged info takes the file's id as its own primary key, so the nested record and
            // its parent share one id; managed info keeps its existing key.
            originalFileInfo?.id = id
        }
    }

    override fun equals(other: Any?): Boolean = other is FileModel && id == other.id

    override fun hashCode(): Int = id.hashCode()

    companion object : u_2<FileModel> {
        override val clazz: Class<FileModel> = FileModel::class.java
    }
}
