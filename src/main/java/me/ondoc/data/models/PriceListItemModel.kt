/*
 * Realm-stored price list entry with a title, an integer price and a currency string, found by id
 * through its companion.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject

open class PriceListItemModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    override var id: Long = -1

    open var title: String = ""

    /**
     * A plain Int whose meaning depends on the currency string.
     */
    open var price: Int = 0

    open var currency: String = ""

    companion object : PrimaryKeyRealmObjectCompanion<PriceListItemModel> {
        override val clazz: Class<PriceListItemModel> = PriceListItemModel::class.java
    }
}
