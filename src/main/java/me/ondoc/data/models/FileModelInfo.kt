/*
 * Realm-persisted width, height and aspect ratio for a file, keyed by id.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import java.io.Serializable

@RealmClass(name = "FileModelInfo")
open class FileModelInfo : RealmObject(), v_2, f_2, Serializable {
    @PrimaryKey
    override var id: Long = -1
    open var width: Int = 0
    open var height: Int = 0
    open var ratio: Float = 0F

    @Ignore
    override val cacheTransform: () -> Unit = {
        if (height != 0) ratio = width.toFloat() / height.toFloat()
    }

    companion object : p0_2<FileModelInfo> {
        override val clazz: Class<FileModelInfo> = FileModelInfo::class.java
    }
}
