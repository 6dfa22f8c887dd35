/*
 * Realm-persisted medicament with a name and a homeopathy flag, keyed by id; its companion hands
 * out the Class object.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject

open class MedicamentModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    /**
     * Stays -1 until an id is assigned.
     */
    override var id: Long = -1L
    var isHomeopathy: Boolean = false
    var name: String? = null

    companion object : PrimaryKeyRealmObjectCompanion<MedicamentModel> {
        override val clazz: Class<MedicamentModel> = MedicamentModel::class.java
    }
}
