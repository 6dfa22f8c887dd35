/*
 * Stores a program's sale settings in Realm, keyed by id, with one set of fields for offline sales
 * and a matching set for online sales: an enabled flag, a price, a title, a discount type string
 * and discount values as a percent and as an absolute amount. Every field except id is nullable,
 * so a value that was never set stays null.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class ProgramSaleSettingsModel : RealmObject, v_2, f_2 {
    @PrimaryKey
    override var id: Long = -1L

    var isOfflineEnabled: Boolean? = null

    var isOnlineEnabled: Boolean? = null

    var currency: String? = null

    var offlinePrice: Long? = null

    var onlinePrice: Long? = null

    var offlineTitle: String? = null

    var onlineTitle: String? = null

    var offlineDiscountType: String? = null

    var onlineDiscountType: String? = null

    var offlineDiscountPercentValue: Long? = null

    var onlineDiscountPercentValue: Long? = null

    var offlineDiscountAbsoluteValue: Long? = null

    var onlineDiscountAbsoluteValue: Long? = null

    constructor() : super()

    companion object : p0_2<ProgramSaleSettingsModel> {
        override val clazz: Class<ProgramSaleSettingsModel> = ProgramSaleSettingsModel::class.java

        // Removes every stored sale settings object
        fun clear(realm: Realm) {
            realm.l0(clazz).m().d()
        }
    }

}
