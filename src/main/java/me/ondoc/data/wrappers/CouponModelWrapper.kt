/*
 * Wraps a CouponModel in a Realm object tagged with an id, an index and a type string; the
 * companion's create builds instances and clazz names the class for the interfaces' shared code.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.emc.CouponModel

open class CouponModelWrapper() : RealmObject(), a2_2<CouponModel, CouponWrapperType> {

    override var id: Long = -1L

    override var index: Long = -1L
    /**
     * Holds the enum's string form, "all" for ALL; it stays empty until the secondary constructor
     * sets it.
     */
    override var type: String = ""
    override var model: CouponModel? = null

    constructor(id: Long, index: Long, type: CouponWrapperType): this() {
        this.id = id
        this.index = index
        this.type = type.toType()
    }

    // Queries, logging and caching come from the interfaces' default implementations.
    companion object : y1_2<CouponModelWrapper, CouponModel, CouponWrapperType> {

        override val clazz: Class<CouponModelWrapper> = CouponModelWrapper::class.java

        override fun create(id: Long, index: Long, type: CouponWrapperType): CouponModelWrapper = CouponModelWrapper(id, index, type)
    }

}
