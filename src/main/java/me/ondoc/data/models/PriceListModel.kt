/*
 * Realm-stored named price list that owns an ordered RealmList of PriceListItemModel entries, with
 * a companion exposing its class for primary-key access.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmList
import io.realm.RealmObject

open class PriceListModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    override var id: Long = -1

    open var title: String = ""

    /**
     * Starts as an empty list rather than null.
     */
    open var items: RealmList<PriceListItemModel> = RealmList()

    companion object : PrimaryKeyRealmObjectCompanion<PriceListModel> {
        override val clazz: Class<PriceListModel> = PriceListModel::class.java
    }
}
