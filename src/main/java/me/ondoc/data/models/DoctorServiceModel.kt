/*
 * Realm-stored set of flags, one for each kind of service: instant chat, video, visit, callback
 * and appointment chat; each is false until set.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class DoctorServiceModel : RealmObject(), v_2, f_2 {

    /**
     * Stays -1 until a real id is assigned.
     */
    override var id: Long = -1

    open var instantChat: Boolean = false

    open var video: Boolean = false

    open var visit: Boolean = false

    open var callback: Boolean = false

    open var appointmentChat: Boolean = false

    companion object : p0_2<DoctorServiceModel> {

        /**
         * Class reference supplied through the companion interface.
         */
        override val clazz: Class<DoctorServiceModel> = DoctorServiceModel::class.java
    }
}
