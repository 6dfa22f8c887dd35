/*
 * A Realm-persisted list entry that pairs a text with a value. Its id defaults to -1, and its
 * companion exposes the class object.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class OfferDescriptionItemListModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1

    var text: String? = null

    var value: String? = null

    companion object : p0_2<OfferDescriptionItemListModel> {
        override val clazz: Class<OfferDescriptionItemListModel> = OfferDescriptionItemListModel::class.java
    }
}
