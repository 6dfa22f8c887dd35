/*
 * Wraps a FeedModel as a Realm object tagged with an id, an index and a type string. The companion
 * implements y1_2, and its create calls the typed constructor.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.FeedModel

open class FeedModelWrapper() : RealmObject(), a2_2<FeedModel, FeedWrapperType> {

    override var id: Long = -1

    /**
     * The -1 defaults stay until the typed constructor sets them.
     */
    override var index: Long = -1

    override var type: String = ""


    override var model: FeedModel? = null


    constructor(
        id: Long,
        index: Long,
        type: FeedWrapperType
    ) : this() {
        this.id = id
        this.index = index
        // The enum is kept as text, for example TODAY becomes "today".
        this.type = type.toType()
    }

    companion object : y1_2<FeedModelWrapper, FeedModel, FeedWrapperType> {

        override val clazz = FeedModelWrapper::class.java

        override fun create(
            id: Long,
            index: Long,
            type: FeedWrapperType
        ): FeedModelWrapper = FeedModelWrapper(id, index, type)
    }
}
