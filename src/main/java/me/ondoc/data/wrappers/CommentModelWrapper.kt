/*
 * Stores a CommentModel in a Realm row with its own id, index and type plus a parentId. The
 * companion's create passes all four values to the four-argument constructor, and the type string
 * comes from MedRecordType.toType().
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.b2_2
import io.realm.z1_2
import me.ondoc.data.models.CommentModel
import me.ondoc.data.models.MedRecordType

open class CommentModelWrapper : RealmObject, b2_2<CommentModel, MedRecordType> {

    override var id: Long = -1
    override var index: Long = -1
    override var model: CommentModel? = null
    /**
     * Keeps -1 until the four-argument constructor sets it.
     */
    var parentId: Long = -1
    override var type: String = ""

    constructor() : super()

    constructor(parentId: Long, id: Long, index: Long, type: MedRecordType) : this() {
        this.parentId = parentId
        this.id = id
        this.index = index
        this.type = type.toType()
    }

    companion object : z1_2<CommentModelWrapper, CommentModel, MedRecordType> {
        override val clazz: Class<CommentModelWrapper> = CommentModelWrapper::class.java

        override fun create(parentId: Long, id: Long, index: Long, type: MedRecordType): CommentModelWrapper {
            return CommentModelWrapper(parentId, id, index, type)
        }
    }
}
