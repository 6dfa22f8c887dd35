/*
 * A Realm-persisted titled group of item entries. Its id defaults to -1, and its companion exposes
 * the class object.
 */
package me.ondoc.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class OfferDescriptionListModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1

    var title: String? = null

    /**
     * OfferModel.cacheTransform sets this to null when it is empty; otherwise it overwrites each
     * item's id with the offer's id.
     */
    var items: RealmList<OfferDescriptionItemListModel>? = null

    companion object : p0_2<OfferDescriptionListModel> {
        override val clazz: Class<OfferDescriptionListModel> = OfferDescriptionListModel::class.java
    }
}
