/*
 * Stores a ClinicGroupModel in a Realm row tagged with an id, an index and a lowercase type string
 * taken from ClinicGroupModelWrapperType. The three-argument constructor fills these fields, and
 * the companion's create builds instances through it, while clear deletes every row of this class.
 */
package me.ondoc.data.wrappers

import io.realm.Realm
import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.ClinicGroupModel

open class ClinicGroupModelWrapper : RealmObject, a2_2<ClinicGroupModel, ClinicGroupModelWrapperType> {

    /**
     * The -1 and empty-string defaults remain when a wrapper is built with the no-argument
     * constructor.
     */
    override var id: Long = -1
    override var index: Long = -1
    override var model: ClinicGroupModel? = null
    override var type: String = ""

    /**
     * Realm needs a no-argument constructor to instantiate RealmObject subclasses.
     */
    constructor() : super()

    constructor(id: Long, index: Long, type: ClinicGroupModelWrapperType) : this() {
        this.id = id
        this.index = index
        // The enum is kept as a string, so SECOND_OPINION is stored as "second_opinion".
        this.type = type.toType()
    }

    companion object : y1_2<ClinicGroupModelWrapper, ClinicGroupModel, ClinicGroupModelWrapperType> {
        override val clazz: Class<ClinicGroupModelWrapper> = ClinicGroupModelWrapper::class.java

        override fun create(id: Long, index: Long, type: ClinicGroupModelWrapperType): ClinicGroupModelWrapper {
            return ClinicGroupModelWrapper(id, index, type)
        }

        // Removes every stored wrapper of this class from the given realm
        fun clear(realm: Realm) {
            realm.where(clazz).findAll().deleteAllFromRealm()
        }
    }
}
