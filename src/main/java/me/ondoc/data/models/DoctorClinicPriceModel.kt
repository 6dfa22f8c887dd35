/*
 * Holds nullable minimum and maximum prices for visits, chats and video plus a currency, so an
 * unknown price stays null; DoctorClinicModel's cacheTransform sets this id to the owning link's
 * id.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.u_2
import io.realm.v_2

open class DoctorClinicPriceModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1L

    var visitMin: Int? = null
    var visitMax: Int? = null
    var chatMin: Int? = null
    var chatMax: Int? = null
    var videoMin: Int? = null
    var videoMax: Int? = null
    var currency: String? = null

    companion object : u_2<DoctorClinicPriceModel> {

        override val clazz: Class<DoctorClinicPriceModel> = DoctorClinicPriceModel::class.java

        fun clear(realm: Realm) {
            realm.where(clazz).findAll().d()
        }
    }
}
