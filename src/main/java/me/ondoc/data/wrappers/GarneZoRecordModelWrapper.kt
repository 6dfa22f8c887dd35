/*
 * Wraps a GarneZoRecordModel as a Realm object tagged with an id, an index and a type string that
 * toType derives from MedRecordType. The companion implements y1_2, handing out the class and a
 * create factory that calls the typed constructor.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordType

/**
 * The class is open and has a no-argument primary constructor, which Realm needs in order to
 * create stored objects.
 */
open class GarneZoRecordModelWrapper() : RealmObject(), a2_2<GarneZoRecordModel, MedRecordType> {

    override var id: Long = -1

    override var index: Long = -1

    override var type: String = ""


    override var model: GarneZoRecordModel? = null


    constructor(
        id: Long,
        index: Long,
        type: MedRecordType
    ) : this() {
        this.id = id
        this.index = index
        this.type = type.toType()
    }

    companion object : y1_2<GarneZoRecordModelWrapper, GarneZoRecordModel, MedRecordType> {

        override val clazz = GarneZoRecordModelWrapper::class.java

        override fun create(
            id: Long,
            index: Long,
            type: MedRecordType
        ): GarneZoRecordModelWrapper = GarneZoRecordModelWrapper(id, index, type)
    }
}
