/*
 * Realm-stored chat, video and visit durations, each a nullable Int, so an absent value stays
 * distinct from zero; the companion supplies the class reference and a bulk delete.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.u_2
import io.realm.v_2

open class DoctorServiceDurationModel : RealmObject(), v_2, f_2 {

    /**
     * Stays -1 until a real id is assigned.
     */
    override var id: Long = -1

    open var chat: Int? = null

    open var video: Int? = null

    open var visit: Int? = null

    companion object : u_2<DoctorServiceDurationModel> {

        /**
         * Class reference that the companion's queries, including clear, run against.
         */
        override val clazz: Class<DoctorServiceDurationModel> = DoctorServiceDurationModel::class.java

        // Removes every stored duration record from the realm.
        fun clear(realm: Realm) {
            realm.where(clazz).findAll().deleteAllFromRealm()
        }
    }
}
