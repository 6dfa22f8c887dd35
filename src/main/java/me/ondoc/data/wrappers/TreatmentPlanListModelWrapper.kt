/*
 * Persists a TreatmentPlanListModel in Realm with an id, an index and a type string. The
 * companion's create builds instances through the three-argument constructor, and clazz supplies
 * the class object.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.TreatmentPlanListModel

open class TreatmentPlanListModelWrapper : RealmObject, a2_2<TreatmentPlanListModel, TreatmentPlanListWrapperType> {

    constructor() : super()

    override var id: Long = -1L

    override var index: Long = -1L

    override var model: TreatmentPlanListModel? = null

    override var type: String = ""

    constructor(id: Long, index: Long, type: TreatmentPlanListWrapperType) : this() {
        this.id = id
        this.index = index
        // The enum is kept as its lowercase name, so ACTIVE is saved as "active" and lookups must
        // match that string.
        this.type = type.toType()
    }

    // The find/cache helpers come from the default methods of the query interface.
    companion object : y1_2<TreatmentPlanListModelWrapper, TreatmentPlanListModel, TreatmentPlanListWrapperType> {
        override val clazz: Class<TreatmentPlanListModelWrapper> = TreatmentPlanListModelWrapper::class.java

        override fun create(id: Long, index: Long, type: TreatmentPlanListWrapperType): TreatmentPlanListModelWrapper {
            return TreatmentPlanListModelWrapper(id, index, type)
        }
    }
}
