/*
 * Stores a CityModel in Realm with an index and a type string; create builds one through the
 * secondary constructor.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.CityModel

open class CityModelWrapper() : RealmObject(), a2_2<CityModel, CityWrapperType> {

    override var id: Long = -1

    override var index: Long = -1

    override var type: String = ""

    override var model: CityModel? = null

    constructor(id: Long, index: Long, type: CityWrapperType) : this() {
        this.id = id
        this.index = index
        // Stores "all" or "search" from CityWrapperType, so rows of the two types can be told
        // apart by this field.
        this.type = type.toType()
    }

    companion object : y1_2<CityModelWrapper, CityModel, CityWrapperType> {
        override val clazz: Class<CityModelWrapper> = CityModelWrapper::class.java

        override fun create(id: Long, index: Long, type: CityWrapperType) =
                CityModelWrapper(id, index, type)
    }
}
