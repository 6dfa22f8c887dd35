/*
 * Wraps an EventModel as a Realm object tagged with an id, an index and a type string. The
 * companion implements y1_2, and its create calls the typed constructor.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.EventModel

open class EventModelWrapper() : RealmObject(), a2_2<EventModel, EventWrapperType> {

    /**
     * The -1 defaults stay until the typed constructor sets them.
     */
    override var id: Long = -1

    override var index: Long = -1

    override var type: String = ""


    override var model: EventModel? = null


    constructor(
        id: Long,
        index: Long,
        type: EventWrapperType
    ) : this() {
        this.id = id
        this.index = index
        // The enum is kept as text, for example ARCHIVED becomes "archived".
        this.type = type.toType()
    }

    companion object : y1_2<EventModelWrapper, EventModel, EventWrapperType> {

        override val clazz = EventModelWrapper::class.java

        override fun create(
            id: Long,
            index: Long,
            type: EventWrapperType
        ): EventModelWrapper = EventModelWrapper(id, index, type)
    }
}
