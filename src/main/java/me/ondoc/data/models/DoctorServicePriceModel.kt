/*
 * Realm-stored from/to Int bounds for video, chat and visit prices; every bound is nullable, so a
 * missing bound differs from zero.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class DoctorServicePriceModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1

    /**
     * Each From/To pair gives the two ends of one range, stored independently of each other.
     */
    open var videoFrom: Int? = null

    open var videoTo: Int? = null

    open var chatFrom: Int? = null

    open var chatTo: Int? = null

    open var visitFrom: Int? = null

    open var visitTo: Int? = null

    companion object : p0_2<DoctorServicePriceModel> {

        override val clazz: Class<DoctorServicePriceModel> = DoctorServicePriceModel::class.java
    }
}
