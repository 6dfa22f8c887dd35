/*
 * Persists a SubwayModel in Realm alongside an id, an index and a type string. The companion's
 * create goes through the three-argument constructor, and clazz exposes the class object.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.SubwayModel

open class SubwayModelWrapper : RealmObject, a2_2<SubwayModel, SubwayWrapperType> {

    /**
     * Realm builds objects through this no-argument constructor, so it must stay; fields then keep
     * their -1 and empty-string defaults.
     */
    constructor() : super()

    override var id: Long = -1L

    override var index: Long = -1L

    override var model: SubwayModel? = null

    override var type: String = ""

    constructor(id: Long, index: Long, type: SubwayWrapperType) : this() {
        this.id = id
        this.index = index
        this.type = type.toType()
    }

    // The find/cache helpers come from the default methods of the query interface.
    companion object : y1_2<SubwayModelWrapper, SubwayModel, SubwayWrapperType> {
        override val clazz: Class<SubwayModelWrapper> = SubwayModelWrapper::class.java

        override fun create(id: Long, index: Long, type: SubwayWrapperType): SubwayModelWrapper {
            return SubwayModelWrapper(id, index, type)
        }
    }
}
