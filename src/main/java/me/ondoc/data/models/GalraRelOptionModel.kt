/*
 * Caches a typed option as a Realm object with three optional specialization lists, for visits,
 * video and chat, and gives a way to clear every stored option.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class GalraRelOptionModel : RealmObject(), v_2, f_2 {

    @PrimaryKey override var id: Long = -1
    open var type: String? = null

    open var visitSpecializations: RealmList<SpecializationModel>? = null
    open var videoSpecializations: RealmList<SpecializationModel>? = null
    open var chatSpecializations: RealmList<SpecializationModel>? = null

    companion object : p0_2<GalraRelOptionModel> {
        override val clazz: Class<GalraRelOptionModel> = GalraRelOptionModel::class.java

        /**
         * Removes all stored options at once; Realm needs this to run inside a write transaction.
         */
        fun clear(realm: Realm) {
            realm.where(clazz).findAll().deleteAllFromRealm()
        }
    }
}
