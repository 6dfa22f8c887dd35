/*
 * Wraps a DirectionModel in a Realm object with an id, an index and a type string; the companion's
 * create is the factory and clazz gives the class to the interfaces' shared code.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.DirectionModel

open class DirectionModelWrapper() : RealmObject(), a2_2<DirectionModel, DirectionWrapperType> {

    override var id: Long = -1L

    override var index: Long = -1L
    override var type: String = ""
    override var model: DirectionModel? = null

    constructor(id: Long, index: Long, type: DirectionWrapperType): this() {
        this.id = id
        this.index = index
        // Stores the string, not the enum, so SEARCH is kept as "search".
        this.type = type.toType()
    }

    // Queries, logging and caching come from the interfaces' default implementations.
    companion object : y1_2<DirectionModelWrapper, DirectionModel, DirectionWrapperType> {

        override val clazz: Class<DirectionModelWrapper> = DirectionModelWrapper::class.java

        override fun create(id: Long, index: Long, type: DirectionWrapperType): DirectionModelWrapper = DirectionModelWrapper(id, index, type)
    }

}
