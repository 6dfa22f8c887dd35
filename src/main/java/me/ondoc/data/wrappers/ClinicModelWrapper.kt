/*
 * Holds a ClinicModel in a Realm row with an id, an index and a lowercase type string from
 * ClinicWrapperType. The companion's create builds it through the three-argument constructor, and
 * unlike the group wrapper it has no clear helper.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.ClinicModel

open class ClinicModelWrapper : RealmObject, a2_2<ClinicModel, ClinicWrapperType> {

    /**
     * Marked final so subclasses cannot override these fields, while model stays open.
     */
    final override var id: Long = -1
    final override var index: Long = -1
    override var model: ClinicModel? = null
    final override var type: String = ""

    constructor() : super()

    constructor(id: Long, index: Long, type: ClinicWrapperType) : this() {
        this.id = id
        this.index = index
        this.type = type.toType()
    }

    companion object : y1_2<ClinicModelWrapper, ClinicModel, ClinicWrapperType> {
        override val clazz: Class<ClinicModelWrapper> = ClinicModelWrapper::class.java

        override fun create(id: Long, index: Long, type: ClinicWrapperType): ClinicModelWrapper {
            return ClinicModelWrapper(id, index, type)
        }
    }
}
