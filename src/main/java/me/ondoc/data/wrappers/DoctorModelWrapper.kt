/*
 * Wraps a DoctorModel in a Realm object with an id, an index and a type string; the companion's
 * create builds instances and clazz names the class for the interfaces' shared code.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.DoctorModel

open class DoctorModelWrapper() : RealmObject(), a2_2<DoctorModel, DoctorWrapperType> {

    /**
     * Stays -1 unless the secondary constructor or a later assignment sets it.
     */
    override var id: Long = -1L

    override var index: Long = -1L
    override var type: String = ""
    override var model: DoctorModel? = null

    constructor(id: Long, index: Long, type: DoctorWrapperType): this() {
        this.id = id
        this.index = index
        // For MY this stores "my".
        this.type = type.toType()
    }

    // Queries, logging and caching come from the interfaces' default implementations.
    companion object : y1_2<DoctorModelWrapper, DoctorModel, DoctorWrapperType> {

        override val clazz: Class<DoctorModelWrapper> = DoctorModelWrapper::class.java

        override fun create(id: Long, index: Long, type: DoctorWrapperType): DoctorModelWrapper = DoctorModelWrapper(id, index, type)
    }

}
