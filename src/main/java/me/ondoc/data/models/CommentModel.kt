/*
 * Holds one comment stored in Realm: its text, mood, attached files, author and the id of its
 * parent. Before caching, cacheTransform parses the ISO madeAt string into creationTime and throws
 * NullPointerException if the parse returns null.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.CacheableRealmObject
import io.realm.ParentedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmList
import io.realm.RealmObject

open class CommentModel : RealmObject(),
    ParentedRealmModel,
    CacheableRealmObject {

    override var id: Long = -1L

    open var text: String? = null

    open var mood: String? = null

    open var files: RealmList<FileModel>? = null

    open var createdBy: CommentAuthorModel? = null

    override var parentId: Long = -1L

    private val madeAt: String = ""
    /**
     * Stays -1 until cacheTransform fills it from the parsed madeAt.
     */
    open var creationTime: Long = -1L

    // Derives creationTime from the madeAt timestamp before caching.
    override val cacheTransform: () -> Unit = {
        creationTime = DateTimeHelper
            .parseIsoDateTime(madeAt)!!
            .time
    }

    /**
     * Supplies the model class to PrimaryKeyRealmObjectCompanion through clazz.
     */
    companion object : PrimaryKeyRealmObjectCompanion<CommentModel> {
        override val clazz: Class<CommentModel> = CommentModel::class.java
    }
}
