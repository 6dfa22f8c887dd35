/*
 * Realm-stored specialization record with an id, name, alias and optional image; equality and
 * hashing use only the id, so records with the same id match whatever their other fields hold.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class SpecializationModel : RealmObject(), v_2, f_2 {
    override var id: Long = -1L
    open var name: String = ""
    open var alias: String = ""
    open var image: Int? = null

    override val cacheTransform: () -> Unit = {}

    override fun equals(other: Any?): Boolean {
        return other is SpecializationModel && other.id == id
    }

    /**
     * toInt keeps the low 32 bits of the id, so equal ids always give equal hashes, as equals
     * requires.
     */
    override fun hashCode(): Int {
        return id.toInt()
    }

    companion object : p0_2<SpecializationModel> {
        override val clazz: Class<SpecializationModel> = SpecializationModel::class.java
    }
}
